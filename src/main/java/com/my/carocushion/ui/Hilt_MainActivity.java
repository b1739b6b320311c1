/*
 * Injects MainActivity's eight fields and wires up its view-model support. The constructor adds an
 * ActivityInjector, built from this activity and 1, as the context-available listener. inject()
 * reaches the singleton component through the activity component from componentManager(), calls
 * utilsHelper() for the first field, and takes the rest from providers' get(), casting each
 * result. The same lazily created ActivityComponentManager supplies the SavedStateHandleHolder
 * that onCreate prepares and onDestroy clears.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.listeners.ActivityInjector;
import app.listeners.MainActivityEntryPoint;
import app.update.AppUpdateManager;
import com.my.carocushion.Utils.AlertDialogHelper;
import com.my.carocushion.Utils.BrandingCache;
import com.my.carocushion.Utils.FeatureGate;
import com.my.carocushion.Utils.PermissionCache;
import com.my.carocushion.Utils.TenantSessionManager;
import lock.otp.AppLockCoordinator;
import lock.otp.PinStore;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * MainActivity must extend this class; inject() sets its 5 fields from the singleton component.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * A private lock so that only componentManager() synchronizes on it when the manager is first
   * built.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Once true, inject() skips every assignment. Because it is set first, an exception from any of
   * the providers below leaves the remaining fields unset and is not retried.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs when the context becomes available,
    // before onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 1));
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The first null test avoids the lock once the manager exists. The second test, under the lock,
   * ensures only one thread calls createComponentManager().
   */
  @Override
  public final ActivityComponentManager componentManager() {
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
      // If the component does not implement MainActivityEntryPoint, this cast throws
      // ClassCastException.
      MainActivityEntryPoint entryPoint = ((MainActivityEntryPoint) generatedComponent());
      MainActivity activity = UnsafeCasts.<MainActivity>unsafeCast(this);
      // The entry point object is the ActivityComponentImpl, whose singletonComponent field holds
      // the providers used below.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.alertDialogService = singletonComponent.utilsHelper();
      // Each provider result is cast to the field's declared type, so a mismatched provider fails
      // with ClassCastException here.
      activity.tenantSessionManager = (TenantSessionManager) singletonComponent.tenantSessionManagerProvider.get();
      activity.appBrandingManager = (BrandingCache) singletonComponent.provider38.get();
      activity.appUpdateChecker = (AppUpdateManager) singletonComponent.provider40.get();
      activity.permissionCache = (PermissionCache) singletonComponent.mobilePermissionManagerProvider.get();
      activity.tenantConfigProvider = (FeatureGate) singletonComponent.tenantConfigProvider.get();
      activity.pinStore = (PinStore) singletonComponent.pinStoreProvider.get();
      activity.appLockCoordinator = (AppLockCoordinator) singletonComponent.appLockCoordinatorProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories.getActivityFactory and returns
    // the resulting factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called from onCreate after super.onCreate. Only an invalid holder is given the default
   * creation extras.
   */
  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    // The holder is cleared after super.onDestroy, and only if onCreate got far enough to assign
    // it.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
