/*
 * Injects CompanyBlockedActivity's TenantSessionManager and LocalizedStrings fields through Hilt.
 * The context-available listener added in the constructor triggers injection, and the injected
 * flag limits it to once per instance. One ActivityComponentManager, created lazily and shared,
 * answers generatedComponent() and provides the SavedStateHandleHolder, which onCreate()
 * initialises and onDestroy() releases.
 */
package com.my.carocushion.ui;

import app.language.LocalizedStrings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.TenantSessionManager;

import app.listeners.CompanyBlockedEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompanyBlockedActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock on most calls. Volatile guarantees that once it is non-null it refers to
   * a completely constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_CompanyBlockedActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs inject() when the activity's context becomes available instead of inside the
    // constructor. The context parameter is unused.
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
    // Extras from getDefaultViewModelCreationExtras() are applied only while the holder reports
    // itself invalid.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before any lookup, so re-entry through the listener or an explicit call returns
      // immediately.
      injected = true;
      CompanyBlockedEntryPoint _hilt_GeneratedInjector = (CompanyBlockedEntryPoint) generatedComponent();
      CompanyBlockedActivity _hilt_CompanyBlockedActivity_unsafeCasted = (CompanyBlockedActivity) UnsafeCasts.unsafeCast(this);
      // Casting the entry point to ActivityComponentImpl gives access to the singletonComponent
      // field and its providers.
      SingletonComponentImpl singletonC = ((ActivityComponentImpl) _hilt_GeneratedInjector).singletonComponent;
      _hilt_CompanyBlockedActivity_unsafeCasted.tenantSessionManager = (TenantSessionManager) singletonC.tenantSessionManagerProvider.get();
      // Each provider is read once here. Nothing reassigns the fields afterwards, because later
      // inject() calls skip this block.
      _hilt_CompanyBlockedActivity_unsafeCasted.appLanguageManager = (LocalizedStrings) singletonC.appLanguageManagerProvider.get();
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
