/*
 * Supplies CatalogNodesCacheStore instances, each built from a PreferenceStore and a Gson. The
 * factory only holds the two providers given to create(). get() reads them on every call and
 * forwards the results, in that order, to newInstance().
 */
package com.my.carocushion.data.cache;

import app.language.PreferenceStore;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatalogNodesCacheStore_Factory implements Factory {
  private final Provider sharedPrefManagerProvider;

  private final Provider gsonProvider;

  private CatalogNodesCacheStore_Factory(Provider sharedPrefManagerProvider,
      Provider gsonProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CatalogNodesCacheStore get() {
    // The casts are unchecked at compile time, so a provider of the wrong type fails here with a
    // ClassCastException.
    return newInstance((PreferenceStore) sharedPrefManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static CatalogNodesCacheStore_Factory create(
      Provider sharedPrefManagerProvider, Provider gsonProvider) {
    return new CatalogNodesCacheStore_Factory(sharedPrefManagerProvider, gsonProvider);
  }

  public static CatalogNodesCacheStore newInstance(PreferenceStore sharedPrefManager, Gson gson) {
    return new CatalogNodesCacheStore(sharedPrefManager, gson);
  }
}
