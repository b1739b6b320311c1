package com.my.carocushion.data.cache;

import app.language.PreferenceStore;

import com.google.gson.Gson;

import m7.e_2;

/**
 * Builds a CatalogSearchIndexStore from two injected sources. Nothing is cached here, so each
 * get() reads both sources again.
 */
public final class CatalogSearchIndexStore_Factory implements e_2 {
  private final e_2 sharedPrefManagerProvider;

  private final e_2 gsonProvider;

  private CatalogSearchIndexStore_Factory(e_2 sharedPrefManagerProvider,
      e_2 gsonProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CatalogSearchIndexStore get() {
    // Always returns a new store. The preference source must come first and Gson second; a swap
    // fails the casts.
    return newInstance((PreferenceStore) sharedPrefManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static CatalogSearchIndexStore_Factory create(
      e_2 sharedPrefManagerProvider, e_2 gsonProvider) {
    return new CatalogSearchIndexStore_Factory(sharedPrefManagerProvider, gsonProvider);
  }

  public static CatalogSearchIndexStore newInstance(PreferenceStore sharedPrefManager, Gson gson) {
    return new CatalogSearchIndexStore(sharedPrefManager, gson);
  }
}
