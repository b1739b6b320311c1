/*
 * Hilt base class for SaleListActivity. The constructor registers a context-available
 * ActivityInjector. inject() fills the activity's permission cache, localized-strings manager and
 * network helper from singleton-scoped providers. A lazily created ActivityComponentManager is
 * shared by component lookup, injection and the saved-state holder. The view-model factory is
 * wrapped so that Hilt can supply view models.
 */
package com.my.carocushion.ui;

import app.language.LocalizedStrings;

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
import app.listeners.SaleListEntryPoint;

import app.network.NetworkHelper;

public abstract class Hilt_SaleListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true, later inject() calls skip every assignment, so the three fields are set only once.
   */
  private boolean injected = false;

  public Hilt_SaleListActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener exists before onCreate, which is when AndroidX
    // notifies context-available listeners.
    addOnContextAvailableListener(new ActivityInjector(this, 11));
  }

  public ActivityComponentManager createComponentManager() {
    // Builds a manager bound to this activity; componentManager() caches the result in the
    // volatile field.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked twice, without and then with the lock. Concurrent first callers therefore share one
    // manager, and later callers take no lock.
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
      SaleListEntryPoint entryPoint = ((SaleListEntryPoint) generatedComponent());
      SaleListActivity activity = UnsafeCasts.<SaleListActivity>unsafeCast(this);
      // The entry point is cast down to ActivityComponentImpl only to reach its singletonComponent
      // field.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.mobilePermissionManager = (PermissionCache) singletonComponent.mobilePermissionManagerProvider.get();
      activity.appLanguageManager = (LocalizedStrings) singletonComponent.appLanguageManagerProvider.get();
      activity.networkHelper = (NetworkHelper) singletonComponent.networkHelperProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps BaseActivity's default factory. Hilt-annotated view models are built by Hilt, and any
    // others fall back to the wrapped factory.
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
    // The field stays null until initSavedStateHandleHolder runs, so a destroy without that setup
    // skips clear().
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
