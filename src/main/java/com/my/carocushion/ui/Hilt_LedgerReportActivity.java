/*
 * Connects LedgerReportActivity to its activity component without injecting any field into it. The
 * constructor's context-available listener calls inject(), which resolves the component through
 * componentManager() and checks its entry-point type. The lazily created ActivityComponentManager
 * also supplies the SavedStateHandleHolder, which onCreate prepares and onDestroy clears.
 * getDefaultViewModelProviderFactory routes view-model creation through DefaultViewModelFactories,
 * with the superclass factory passed in.
 */
package com.my.carocushion.ui;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;



import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.listeners.LedgerReportActivityEntryPoint;


/**
 * LedgerReportActivity must extend this class; it has no injected fields, so inject() only reaches the
 * activity component through its entry point.
 */
public abstract class Hilt_LedgerReportActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * A private monitor used only for the first creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_LedgerReportActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, before the context is available, so it cannot miss that
    // event.
    addOnContextAvailableListener(context -> inject());
  }

  /**
   * Public and overridable; componentManager() calls it once, under the lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager(), so it creates the manager if none exists yet.
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The manager is created lazily under double-checked locking. The volatile field keeps the
    // unlocked fast path from seeing a partly built manager.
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
    // Stops a second call from replacing fields already set. The flag is set before any provider
    // runs.
    if (!injected) {
      // On the next line the cast throws ClassCastException if the component lacks
      // LedgerReportActivityEntryPoint; getClass() only dereferences the result, and no field is
      // assigned.
      injected = true;
      ((LedgerReportActivityEntryPoint) generatedComponent()).getClass();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories.getActivityFactory receives the superclass factory and returns the
    // one this activity uses.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // A holder that is already valid keeps its extras. Only an invalid one gets the default
    // view-model creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Declared after its first use, which Java allows for fields. It is written only in
   * initSavedStateHandleHolder.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null if onCreate failed before setting it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
