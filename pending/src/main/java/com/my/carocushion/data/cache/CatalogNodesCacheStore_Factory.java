package com.my.carocushion.data.cache;

import app.language.PreferenceStore;

import com.google.gson.Gson;

import m7.e_2;

/**
 * Builds a CatalogNodesCacheStore from two injected sources. Nothing is cached here, so each get()
 * reads both sources again.
 */
public final class CatalogNodesCacheStore_Factory implements e_2 {
  private final e_2 sharedPrefManagerProvider;

  private final e_2 gsonProvider;

  private CatalogNodesCacheStore_Factory(e_2 sharedPrefManagerProvider,
      e_2 gsonProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CatalogNodesCacheStore get() {
    // Always returns a new store. A source of the wrong type fails its cast with
    // ClassCastException.
    return newInstance((PreferenceStore) sharedPrefManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static CatalogNodesCacheStore_Factory create(
      e_2 sharedPrefManagerProvider, e_2 gsonProvider) {
    return new CatalogNodesCacheStore_Factory(sharedPrefManagerProvider, gsonProvider);
  }

  public static CatalogNodesCacheStore newInstance(PreferenceStore sharedPrefManager, Gson gson) {
    return new CatalogNodesCacheStore(sharedPrefManager, gson);
  }
}
