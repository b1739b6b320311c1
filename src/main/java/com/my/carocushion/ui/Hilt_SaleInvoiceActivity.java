/*
 * Adds Hilt setup to SaleInvoiceActivity above BaseActivity. Construction registers an
 * ActivityInjector for when the context becomes available. inject() takes the tenant session
 * manager and the permission cache from the singleton component's providers and stores them on the
 * activity. generatedComponent(), inject() and the saved-state holder all go through one
 * ActivityComponentManager, which is created on first use and kept for the activity's lifetime.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.PermissionCache;
import com.my.carocushion.Utils.TenantSessionManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.SaleInvoiceActivityEntryPoint;

public abstract class Hilt_SaleInvoiceActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before any field is assigned; once it is true, inject() returns without reading the
   * component.
   */
  private boolean injected = false;

  public Hilt_SaleInvoiceActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityInjector(this, 10));
  }

  /**
   * Public and non-final, so a subclass can supply another manager; componentManager() calls it at
   * most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Returns the activity component held by the lazily created manager.
    return componentManager().generatedComponent();
  }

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
      // Casting to the entry-point interface first means a mismatched component fails here, before
      // the concrete ActivityComponentImpl cast.
      SaleInvoiceActivityEntryPoint entryPoint = ((SaleInvoiceActivityEntryPoint) generatedComponent());
      SaleInvoiceActivity activity = UnsafeCasts.<SaleInvoiceActivity>unsafeCast(this);
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      // Values are read from the providers at injection time, so the fields hold instances rather
      // than providers.
      activity.tenantSessionManager = (TenantSessionManager) singletonComponent.tenantSessionManagerProvider.get();
      activity.mobilePermissionManager = (PermissionCache) singletonComponent.mobilePermissionManagerProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the listener registered in the constructor has
    // been dispatched.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder has no creation extras yet. Supplying the activity's default extras lets
    // SavedStateHandle-backed view models be created.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
