/*
 * Sets up injection for AppLockPinOtpActivity in a fixed order. The constructor registers the
 * injector. The component manager comes into being on first request. The saved-state holder is
 * taken from that manager after super.onCreate and released after super.onDestroy. Since all of
 * these reach the manager through componentManager(), they share exactly one instance per
 * activity.
 */
package com.my.carocushion.lock;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.ActivityInjector;
import com.my.carocushion.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * AppLockPinOtpActivity must extend this class, which gives it a component manager, a view-model
 * factory and a saved-state holder. Its fields are injected by ActivityInjector (case 22),
 * which reads {@link #injected} and {@link #generatedComponent()}.
 */
public abstract class Hilt_AppLockPinOtpActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the manager assigned inside the synchronized block visible, fully built, to
   * readers outside it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_AppLockPinOtpActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs when the context becomes available,
    // before onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 22));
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
    // An unlocked check first and a locked check second, so the manager is created once even when
    // threads race on the first call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder is given the default view-model creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips the clear when the holder was never assigned, for example when onCreate did not
    // complete.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
