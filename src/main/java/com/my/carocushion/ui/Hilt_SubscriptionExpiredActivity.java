/*
 * Hilt base for SubscriptionExpiredActivity. Construction registers a context-available
 * ActivityInjector. inject() copies a tenant session manager and a tenant auth handler from the
 * singleton component's providers into the activity. A single ActivityComponentManager, built on
 * first request, backs generatedComponent(), injection and the saved-state holder. The holder is
 * prepared in onCreate and cleared in onDestroy.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;

import com.my.carocushion.Utils.TenantAuthHandler;
import com.my.carocushion.Utils.TenantSessionManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.listeners.ActivityInjector;
import app.listeners.SubscriptionExpiredEntryPoint;

public abstract class Hilt_SubscriptionExpiredActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call. Volatile so the double-checked read outside the
   * lock is sound.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() one-shot; the flag is set before either field is written.
   */
  private boolean injected = false;

  public Hilt_SubscriptionExpiredActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Context-available listeners run from ComponentActivity.onCreate, so this registration has to
    // happen in the constructor.
    addOnContextAvailableListener(new ActivityInjector(this, 16));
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
    // Cheap unlocked check first. The locked recheck keeps a second thread from replacing a
    // manager the first one just stored.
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
      SubscriptionExpiredEntryPoint entryPoint = ((SubscriptionExpiredEntryPoint) generatedComponent());
      SubscriptionExpiredActivity activity = UnsafeCasts.<SubscriptionExpiredActivity>unsafeCast(this);
      // ActivityComponentImpl is the concrete component type; casting to it exposes
      // singletonComponent, and any other type throws ClassCastException.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.tenantSessionManager = (TenantSessionManager) singletonComponent.tenantSessionManagerProvider.get();
      // Read from the provider with get() at injection time, like the session manager above it.
      activity.tenantAuthHandler = (TenantAuthHandler) singletonComponent.tenantAuthHandlerProvider.get();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate so inherited creation, including listener dispatch, completes
    // before the holder is fetched.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-managed view models come from Hilt's factory; any other class falls back to the wrapped
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // If the holder is invalid, it takes the default creation extras so saved-state view models
    // can still be built.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate never assigned the holder, in which case nothing is cleared.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
