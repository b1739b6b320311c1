/*
 * Supplies ExpensePdfReportJobMapper objects to the injection graph from a single Gson provider.
 * get() reads the provider on every call and passes the result to newInstance(). Callers can also
 * call newInstance() directly with a Gson they already hold.
 */
package com.my.carocushion.data.expense;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExpensePdfReportJobMapper_Factory implements Factory {
  private final Provider gsonProvider;

  private ExpensePdfReportJobMapper_Factory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExpensePdfReportJobMapper get() {
    return newInstance((Gson) gsonProvider.get());
  }

  public static ExpensePdfReportJobMapper_Factory create(Provider gsonProvider) {
    return new ExpensePdfReportJobMapper_Factory(gsonProvider);
  }

  public static ExpensePdfReportJobMapper newInstance(Gson gson) {
    return new ExpensePdfReportJobMapper(gson);
  }
}
