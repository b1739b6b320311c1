/*
 * Hilt plumbing for SaleReportsActivity, which has no injected fields. inject() only marks itself
 * done and performs the type casts. The class still creates an ActivityComponentManager on demand,
 * installs Hilt's view-model factory and keeps a saved-state handle holder from onCreate until
 * onDestroy.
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
import app.listeners.SaleReportsEntryPoint;

public abstract class Hilt_SaleReportsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object, so outside code synchronizing on the activity can neither block manager
   * creation nor be blocked by it.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Makes repeat inject() calls no-ops, so the casts run at most once.
   */
  private boolean injected = false;

  public Hilt_SaleReportsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Context-available listeners fire during ComponentActivity.onCreate, so registration must
    // happen in the constructor to be in time.
    addOnContextAvailableListener(new ActivityInjector(this, 12));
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
    if (componentManager == null) {
      // Double-checked creation: one manager per activity even if two threads make the first
      // request together.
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
      SaleReportsEntryPoint entryPoint = ((SaleReportsEntryPoint) generatedComponent());
      SaleReportsActivity activity = UnsafeCasts.<SaleReportsActivity>unsafeCast(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate; the holder comes from componentManager(), which creates the
    // manager here if nothing has yet.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory decides per view-model class and delegates to the wrapped super factory for
    // classes Hilt does not manage.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid; a valid holder keeps what it
    // already has.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null-checked because the holder is assigned only in onCreate after super.onCreate returns.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
