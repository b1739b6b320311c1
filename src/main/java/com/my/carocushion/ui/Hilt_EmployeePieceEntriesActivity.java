package com.my.carocushion.ui;

import android.os.Bundle;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.sync.PieceRateRepository;
import com.my.carocushion.Utils.PermissionCache;
import com.my.carocushion.Utils.TenantSessionManager;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.EmployeePieceEntriesEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * EmployeePieceEntriesActivity must extend this class; inject() sets its field from the singleton component.
 */
public abstract class Hilt_EmployeePieceEntriesActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_EmployeePieceEntriesActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs when the context becomes available,
    // before onCreate.
    addOnContextAvailableListener(context -> inject());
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
      EmployeePieceEntriesEntryPoint entryPoint = ((EmployeePieceEntriesEntryPoint) generatedComponent());
      EmployeePieceEntriesActivity activity = UnsafeCasts.<EmployeePieceEntriesActivity>unsafeCast(this);
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      activity.pieceRateCatalogRepository = (PieceRateRepository) singletonComponent.provider30.get();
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

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
