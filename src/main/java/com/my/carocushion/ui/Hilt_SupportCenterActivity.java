/*
 * Gives SupportCenterActivity its Hilt wiring without assigning any fields. The constructor
 * registers an ActivityInjector for the context-available event, and inject() fetches the
 * component through componentManager(), which builds the manager on first use. onCreate then takes
 * that manager's saved-state holder and primes it with the default view-model extras if invalid;
 * view models come from the component-backed factory, and onDestroy clears the holder.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.ActivityInjector;
import app.listeners.SupportCenterEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * SupportCenterActivity must extend this class, which gives it a component manager, a view-model
 * factory and a saved-state holder; it has no injected fields.
 */
public abstract class Hilt_SupportCenterActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, built on demand by componentManager().
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards only the creation of the manager.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Keeps the component lookup in inject() to the first call.
   */
  private boolean injected = false;

  public Hilt_SupportCenterActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs when the context becomes available,
    // before onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 17));
  }

  public ActivityComponentManager createComponentManager() {
    // componentManager() calls this at most once; it is public and non-final, so a subclass may
    // replace the manager.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so two threads arriving together build one manager.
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
      // Nothing to inject; the casts check the component and activity types.
      SupportCenterEntryPoint entryPoint = ((SupportCenterEntryPoint) generatedComponent());
      SupportCenterActivity activity = UnsafeCasts.<SupportCenterActivity>unsafeCast(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate completes before the holder is fetched; if it throws, the holder stays null
    // for onDestroy.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras go only to an invalid holder.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
