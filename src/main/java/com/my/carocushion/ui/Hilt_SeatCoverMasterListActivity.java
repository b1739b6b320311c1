/*
 * Hilt base for SeatCoverMasterListActivity. The constructor registers a context-available
 * ActivityInjector. inject() sets the activity's permission cache, localized-strings manager and
 * demo-account guard from the singleton component's providers. Component lookup, injection and the
 * saved-state holder share a single lazily built ActivityComponentManager. The holder gets default
 * creation extras in onCreate when it is invalid and is cleared in onDestroy.
 */
package com.my.carocushion.ui;

import app.language.LocalizedStrings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.DemoAccountGuard;
import com.my.carocushion.Utils.PermissionCache;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.SeatCoverMasterListEntryPoint;

public abstract class Hilt_SeatCoverMasterListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager() first runs. Volatile keeps the unlocked read in that
   * method from seeing a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flag checked and set at the top of inject(), so the three providers are read once per activity
   * instance.
   */
  private boolean injected = false;

  public Hilt_SeatCoverMasterListActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered before onCreate so the listener is in place when AndroidX dispatches context
    // availability.
    addOnContextAvailableListener(new ActivityInjector(this, 13));
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking on every call. The inner check, under the lock, catches a
    // manager created by another thread while this one waited.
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
      SeatCoverMasterListEntryPoint entryPoint = ((SeatCoverMasterListEntryPoint) generatedComponent());
      SeatCoverMasterListActivity activity = UnsafeCasts.<SeatCoverMasterListActivity>unsafeCast(this);
      // Both fields used below come from the singleton component, reached through the concrete
      // ActivityComponentImpl type.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.mobilePermissionManager = (PermissionCache) singletonComponent.mobilePermissionManagerProvider.get();
      activity.appLanguageManager = (LocalizedStrings) singletonComponent.appLanguageManagerProvider.get();
      // Each provider is read by get() here, so the field holds the instance and not a provider.
      activity.demoAccountGuard = (DemoAccountGuard) singletonComponent.demoAccountGuardProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The manager, and so the holder, becomes available from this point.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves its own view models; others go to the factory BaseActivity would have
    // returned.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips clear() when the holder was never fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
