/*
 * Fills CompanyProfileActivity's tenantSessionManager, demoAccountGuard and alertDialogService
 * fields from Hilt's application-wide component. The constructor schedules inject() for the
 * context-available callback, and the injected flag limits it to one pass. componentManager()
 * builds a single ActivityComponentManager on first use. That manager backs generatedComponent()
 * and supplies the SavedStateHandleHolder set up in onCreate() and cleared in onDestroy().
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.DemoAccountGuard;
import com.my.carocushion.Utils.TenantSessionManager;

import app.listeners.CompanyProfileEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompanyProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * False until inject() first runs and never reset, so injection happens once per activity
   * object.
   */
  private boolean injected = false;

  public Hilt_CompanyProfileActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null test under the lock: a thread that waited for the lock finds the manager the
        // first thread built and reuses it.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Replaces the default factory with Hilt's activity factory, which receives the base factory
    // as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      CompanyProfileEntryPoint _hilt_GeneratedInjector = (CompanyProfileEntryPoint) generatedComponent();
      CompanyProfileActivity _hilt_CompanyProfileActivity_unsafeCasted = (CompanyProfileActivity) UnsafeCasts.unsafeCast(this);
      // The activity component carries a singletonComponent field, and all three fields below are
      // read from it.
      SingletonComponentImpl singletonC = ((ActivityComponentImpl) _hilt_GeneratedInjector).singletonComponent;
      _hilt_CompanyProfileActivity_unsafeCasted.tenantSessionManager = (TenantSessionManager) singletonC.tenantSessionManagerProvider.get();
      _hilt_CompanyProfileActivity_unsafeCasted.demoAccountGuard = (DemoAccountGuard) singletonC.demoAccountGuardProvider.get();
      // Unlike the other two fields, this value comes from a method on the singleton component
      // rather than from a provider field.
      _hilt_CompanyProfileActivity_unsafeCasted.alertDialogService = singletonC.utilsHelper();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Guarded because the holder is assigned only in onCreate().
      savedStateHandleHolder.clear();
    }
  }
}
