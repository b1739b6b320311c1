package com.my.carocushion.data.cache;

import app.language.PreferenceStore;

import com.google.gson.Gson;

import m7.e_2;

/**
 * Builds a BrandModelsCacheStore from two injected sources. Nothing is cached here, so each get()
 * reads both sources again.
 */
public final class BrandModelsCacheStore_Factory implements e_2 {
  private final e_2 sharedPrefManagerProvider;

  private final e_2 gsonProvider;

  private BrandModelsCacheStore_Factory(e_2 sharedPrefManagerProvider,
      e_2 gsonProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BrandModelsCacheStore get() {
    // Always returns a new store. A source of the wrong type fails its cast with
    // ClassCastException.
    return newInstance((PreferenceStore) sharedPrefManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static BrandModelsCacheStore_Factory create(
      e_2 sharedPrefManagerProvider, e_2 gsonProvider) {
    return new BrandModelsCacheStore_Factory(sharedPrefManagerProvider, gsonProvider);
  }

  public static BrandModelsCacheStore newInstance(PreferenceStore sharedPrefManager, Gson gson) {
    return new BrandModelsCacheStore(sharedPrefManager, gson);
  }
}
