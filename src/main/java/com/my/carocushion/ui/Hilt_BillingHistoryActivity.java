/*
 * Hooks BillingHistoryActivity into Hilt's activity-scoped component. The constructor registers a
 * listener that runs inject() once the context is available. componentManager() lazily builds one
 * ActivityComponentManager, which generatedComponent(), inject() and the saved-state setup all
 * share. onCreate() fetches the SavedStateHandleHolder after the base onCreate has run, and
 * onDestroy() clears it.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.BillingHistoryEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BillingHistoryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the manager assigned under the lock is visible, fully built, to threads
   * reading it on the unlocked path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_BillingHistoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Moves injection out of the constructor into the context-available callback. The lambda
    // ignores its context argument.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check skips the lock once a manager exists. The inner check stops two threads that
    // both saw null from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public void inject() {
    // Guarded by the flag, so a repeat call leaves the activity untouched.
    if (!injected) {
      injected = true;
      BillingHistoryEntryPoint _hilt_GeneratedInjector = (BillingHistoryEntryPoint) generatedComponent();
      BillingHistoryActivity _hilt_BillingHistoryActivity_unsafeCasted = (BillingHistoryActivity) UnsafeCasts.unsafeCast(this);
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
      savedStateHandleHolder.clear();
    }
  }
}
