package com.my.raido.Modules;

import android.app.Application;

import app.viewmodel.DashboardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the app-wide shared view model (a DashboardViewModel on the application) for the
 * singleton component, which caches it, so every caller gets the same instance.
 */
public final class AppModule_ProvideSharedViewModelFactory implements Factory {
  private final Provider applicationProvider;

  private AppModule_ProvideSharedViewModelFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DashboardViewModel get() {
    return provideSharedViewModel((Application) applicationProvider.get());
  }

  public static AppModule_ProvideSharedViewModelFactory create(Provider applicationProvider) {
    return new AppModule_ProvideSharedViewModelFactory(applicationProvider);
  }

  public static DashboardViewModel provideSharedViewModel(Application application) {
    return Preconditions.checkNotNullFromProvides(new DashboardViewModel(application));
  }
}
