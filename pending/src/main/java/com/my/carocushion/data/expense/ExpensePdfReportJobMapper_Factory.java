package com.my.carocushion.data.expense;

import com.google.gson.Gson;

import m7.e_2;

/**
 * Builds an ExpensePdfReportJobMapper from one Gson source, which is read again on every get().
 */
public final class ExpensePdfReportJobMapper_Factory implements e_2 {
  private final e_2 gsonProvider;

  private ExpensePdfReportJobMapper_Factory(e_2 gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExpensePdfReportJobMapper get() {
    // Always returns a new mapper; a non-Gson source fails the cast.
    return newInstance((Gson) gsonProvider.get());
  }

  public static ExpensePdfReportJobMapper_Factory create(e_2 gsonProvider) {
    return new ExpensePdfReportJobMapper_Factory(gsonProvider);
  }

  public static ExpensePdfReportJobMapper newInstance(Gson gson) {
    return new ExpensePdfReportJobMapper(gson);
  }
}
