/*
 * Builds CatalogSearchIndexStore objects for the dependency graph from a preference store and a
 * Gson instance. create() captures both providers, and they stay fixed. Each get() pulls from them
 * again, so a new store is constructed on every call, while reuse of its two inputs is left to the
 * providers.
 */
package com.my.carocushion.data.cache;

import app.language.PreferenceStore;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatalogSearchIndexStore_Factory implements Factory {
  private final Provider sharedPrefManagerProvider;

  private final Provider gsonProvider;

  private CatalogSearchIndexStore_Factory(Provider sharedPrefManagerProvider,
      Provider gsonProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CatalogSearchIndexStore get() {
    return newInstance((PreferenceStore) sharedPrefManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static CatalogSearchIndexStore_Factory create(
      Provider sharedPrefManagerProvider, Provider gsonProvider) {
    return new CatalogSearchIndexStore_Factory(sharedPrefManagerProvider, gsonProvider);
  }

  public static CatalogSearchIndexStore newInstance(PreferenceStore sharedPrefManager, Gson gson) {
    return new CatalogSearchIndexStore(sharedPrefManager, gson);
  }
}
