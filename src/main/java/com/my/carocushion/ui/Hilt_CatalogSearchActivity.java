/*
 * Supplies CatalogSearchActivity with its dependencies through Hilt's activity component. The
 * constructor defers inject() to the context-available callback. inject() runs once, reaches the
 * app-wide component through the activity component, and writes the FeatureGate and
 * LocalizedStrings fields. The same lazily built ActivityComponentManager also backs
 * generatedComponent() and the SavedStateHandleHolder that onCreate() sets up and onDestroy()
 * clears.
 */
package com.my.carocushion.ui;

import app.language.LocalizedStrings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.FeatureGate;

import app.listeners.CatalogSearchEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CatalogSearchActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_CatalogSearchActivity() {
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
    // Double-checked creation: after the first call no lock is taken. The volatile field keeps the
    // unlocked read from seeing a half-built manager.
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
    if (!injected) {
      injected = true;
      CatalogSearchEntryPoint _hilt_GeneratedInjector = (CatalogSearchEntryPoint) generatedComponent();
      CatalogSearchActivity _hilt_CatalogSearchActivity_unsafeCasted = (CatalogSearchActivity) UnsafeCasts.unsafeCast(this);
      // The entry point is in fact the activity component implementation. Its singletonComponent
      // field exposes the application-wide providers read below.
      SingletonComponentImpl singletonC = ((ActivityComponentImpl) _hilt_GeneratedInjector).singletonComponent;
      // The fields are written directly, so they must be non-private members of
      // CatalogSearchActivity that this package can see.
      _hilt_CatalogSearchActivity_unsafeCasted.tenantConfigProvider = (FeatureGate) singletonC.tenantConfigProvider.get();
      _hilt_CatalogSearchActivity_unsafeCasted.appLanguageManager = (LocalizedStrings) singletonC.appLanguageManagerProvider.get();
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
    // Skipped when the holder was never assigned, for example if onCreate did not reach
    // initSavedStateHandleHolder().
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
