/*
 * Wires PieceRateCatalogActivity into Hilt's activity component without setting any fields. The
 * constructor's listener calls inject() once the context is available, and inject() only casts the
 * component, which makes componentManager() build the manager. onCreate later takes that manager's
 * saved-state holder and primes it with the default view-model extras, the view-model factory
 * draws on the same component, and onDestroy clears the holder. componentManager() is the shared
 * entry: every path goes through it, so they all see one manager.
 */
package com.my.carocushion.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.PieceRateCatalogEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for PieceRateCatalogActivity. Its entry point declares no members, so inject() assigns no
 * fields; it only makes the activity component.
 */
public abstract class Hilt_PieceRateCatalogActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object, so no outside code can contend on it.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Read and written only inside inject().
   */
  private boolean injected = false;

  public Hilt_PieceRateCatalogActivity() {
    // The only work the constructor does; the listener fires later, not here.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so the listener is attached before onCreate delivers the
    // context.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on the first call, through componentManager().
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field plus the lock ensures one manager, even with
    // concurrent callers.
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
    // Public and non-final, so a subclass may return another manager; componentManager() calls it
    // at most once.
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Component-backed view models, with the superclass factory kept as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder is invalid, so a valid holder keeps its current extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public void inject() {
    // The flag is set before any assignment, so fields are written at most once, and a failure
    // part-way is never retried.
    if (!injected) {
      injected = true;
      // The component is made here, before onCreate; the entry point has nothing to assign.
      PieceRateCatalogEntryPoint unusedInjector = (PieceRateCatalogEntryPoint) generatedComponent();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder stays null if creation throws earlier.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Covers a destroy that happens before the holder was assigned in onCreate.
      savedStateHandleHolder.clear();
    }
  }
}
