/*
 * Injects LoginActivity's six fields and provides its view-model plumbing. The constructor
 * registers an ActivityInjector, built from this activity and 0, as the context-available
 * listener. inject() gets the activity component through componentManager(), casts it to
 * ActivityComponentImpl, and fills each field from the singleton component, either by a method
 * call or by a provider's get(). The ActivityComponentManager also supplies the
 * SavedStateHandleHolder that onCreate prepares and onDestroy clears.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.language.LocalizedStrings;
import app.language.PreferenceStore;
import app.listeners.ActivityInjector;
import app.listeners.LoginActivityEntryPoint;
import app.update.AppUpdateManager;
import com.my.carocushion.Utils.AlertDialogHelper;
import com.my.carocushion.Utils.AuthTokenStore;
import com.my.carocushion.Utils.TenantSessionManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * LoginActivity must extend this class; inject() sets its 6 fields from the singleton component.
 */
public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() run its assignments once. It is set before any lookup, so a failing provider
   * leaves it true and is not retried.
   */
  private boolean injected = false;

  public Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs when the context becomes available,
    // before onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 0));
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking on componentManagerLock. The volatile field lets the unlocked check see
   * only a fully built manager, and the second check stops a duplicate build.
   */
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

  /**
   * Fields are filled in the order shown. The first three come from method calls on the singleton
   * component, and the last three from providers.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement LoginActivityEntryPoint.
      LoginActivityEntryPoint entryPoint = ((LoginActivityEntryPoint) generatedComponent());
      LoginActivity activity = UnsafeCasts.<LoginActivity>unsafeCast(this);
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.alertDialogService = singletonComponent.utilsHelper();
      activity.tokenManager = singletonComponent.createTokenStore();
      activity.sharedPrefManager = singletonComponent.newContextHelper();
      // Provider results are cast to each field's type; a value of another type would throw
      // ClassCastException here.
      activity.tenantSessionManager = (TenantSessionManager) singletonComponent.tenantSessionManagerProvider.get();
      activity.appLanguageManager = (LocalizedStrings) singletonComponent.appLanguageManagerProvider.get();
      activity.appUpdateChecker = (AppUpdateManager) singletonComponent.provider40.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs after super.onCreate. An invalid holder gets the default view-model creation extras,
   * while a valid one keeps its own.
   */
  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * The null check covers an onCreate that threw before the holder was assigned.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
