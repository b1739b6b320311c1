/*
 * Hilt base for SubscriptionActivity. The constructor registers a context-available
 * ActivityInjector. inject() sets three activity fields: an alert-dialog service built by a
 * singleton-component method, plus a tenant session manager and a foreground API priority taken
 * from singleton providers. One lazily made ActivityComponentManager supplies the component for
 * injection and the saved-state holder.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.TenantSessionManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.SubscriptionEntryPoint;

import app.api.ForegroundApiPriority;

public abstract class Hilt_SubscriptionActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once inside the synchronized block and read without locking afterwards; volatile makes
   * that unlocked read see a complete object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * inject() flips this before assigning, so calling it again changes nothing.
   */
  private boolean injected = false;

  public Hilt_SubscriptionActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Must be added before onCreate, since AndroidX dispatches these listeners from
    // ComponentActivity.onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 15));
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
    // Double-checked lazy creation gives one manager per activity without locking on every access.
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
      SubscriptionEntryPoint entryPoint = ((SubscriptionEntryPoint) generatedComponent());
      SubscriptionActivity activity = UnsafeCasts.<SubscriptionActivity>unsafeCast(this);
      // The singleton component is reachable only through the concrete ActivityComponentImpl, so
      // the entry point is cast to it.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      // Comes from a method on the singleton component, not a provider, unlike the two fields
      // below.
      activity.alertDialogService = singletonComponent.utilsHelper();
      activity.tenantSessionManager = (TenantSessionManager) singletonComponent.tenantSessionManagerProvider.get();
      activity.foregroundApiPriority = (ForegroundApiPriority) singletonComponent.foregroundApiPriorityProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs once super.onCreate returns, so the component manager it relies on can be built here if
    // it does not exist yet.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's wrapper builds Hilt view models and passes every other class to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      // Default creation extras are supplied only when the holder reports invalid.
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder exists only if onCreate reached initSavedStateHandleHolder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
