/*
 * Gives RetailerPaymentsActivity its Hilt wiring on top of BaseActivity. The constructor registers
 * an ActivityInjector as a context-available listener. inject() copies a permission cache and a
 * context helper from the singleton component into the activity's fields. A single lazily built
 * ActivityComponentManager serves generatedComponent(), inject() and the saved-state holder, which
 * onCreate sets up after super.onCreate and onDestroy clears.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.PermissionCache;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.RetailerPaymentsEntryPoint;

public abstract class Hilt_RetailerPaymentsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published by one thread is seen fully built by a thread that reads it
   * outside the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), so a second call leaves the fields it already assigned untouched.
   */
  private boolean injected = false;

  public Hilt_RetailerPaymentsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // AndroidX dispatches context-available listeners from ComponentActivity.onCreate, so this one
    // fires inside the super.onCreate chain, before the saved-state setup.
    addOnContextAvailableListener(new ActivityInjector(this, 9));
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
    // The unlocked read skips synchronization once the manager exists. The second check inside the
    // lock stops two racing threads from each creating a manager.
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
      RetailerPaymentsEntryPoint entryPoint = ((RetailerPaymentsEntryPoint) generatedComponent());
      RetailerPaymentsActivity activity = UnsafeCasts.<RetailerPaymentsActivity>unsafeCast(this);
      // Reaching singletonComponent needs the concrete ActivityComponentImpl; a component of any
      // other type throws ClassCastException here.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.mobilePermissionManager = (PermissionCache) singletonComponent.mobilePermissionManagerProvider.get();
      // Unlike the line above, this value comes from a method on the singleton component rather
      // than from a provider.
      activity.sharedPrefManager = singletonComponent.newContextHelper();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetches the holder through componentManager(), which builds the manager if nothing has asked
    // for it yet.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
