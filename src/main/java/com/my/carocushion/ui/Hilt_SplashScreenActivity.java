/*
 * Hilt plumbing for SplashScreenActivity with nothing to inject: inject() only sets its flag and
 * performs the casts. The class still creates an ActivityComponentManager on first use. It
 * installs Hilt's view-model factory, fetches the saved-state holder after super.onCreate and
 * clears it in onDestroy.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.SplashScreenEntryPoint;

public abstract class Hilt_SplashScreenActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated monitor, so manager creation does not contend with anything else that locks the
   * activity.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Lets inject() run its casts once; later calls return immediately.
   */
  private boolean injected = false;

  public Hilt_SplashScreenActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // AndroidX calls context-available listeners during ComponentActivity.onCreate, which is why
    // this is added from the constructor.
    addOnContextAvailableListener(new ActivityInjector(this, 14));
  }

  public ActivityComponentManager createComponentManager() {
    // The only place a manager is built; componentManager() calls it at most once.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // First check without the lock for speed. The second, inside it, prevents a duplicate manager
    // when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Nothing to inject; the casts only verify the component and activity types.
      SplashScreenEntryPoint entryPoint = ((SplashScreenEntryPoint) generatedComponent());
      SplashScreenActivity activity = UnsafeCasts.<SplashScreenActivity>unsafeCast(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate so the inherited creation steps, including listener dispatch,
    // finish first.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder receives the default creation extras; otherwise it keeps its own.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guard for the case where onCreate never assigned the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
