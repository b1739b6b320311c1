/*
 * Builds ExpensePdfReportStore instances from five dependencies: an Android Context, a Gson, the
 * report-job DAO, the ExpensePdfReportJobMapper and the ExpensePdfReportScheduler. The factory
 * keeps one provider per dependency. get() resolves all five on each call and hands them to
 * newInstance() in constructor order. create() is the entry point, since the constructor is
 * private.
 */
package com.my.carocushion.data.expense;

import android.content.Context;

import com.google.gson.Gson;
import com.my.carocushion.Utils.ExpensePdfReportScheduler;
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExpensePdfReportStore_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider gsonProvider;

  private final Provider daoProvider;

  private final Provider mapperProvider;

  private final Provider workCoordinatorProvider;

  private ExpensePdfReportStore_Factory(Provider contextProvider,
      Provider gsonProvider, Provider daoProvider,
      Provider mapperProvider,
      Provider workCoordinatorProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
    this.workCoordinatorProvider = workCoordinatorProvider;
  }

  @Override
  public ExpensePdfReportStore get() {
    // Argument order must match newInstance(context, gson, dao, mapper, workCoordinator). The
    // providers are raw, so swapping two of different types fails here with a ClassCastException
    // rather than at compile time.
    return newInstance((Context) contextProvider.get(), (Gson) gsonProvider.get(), (ExpensePdfReportJobDao) daoProvider.get(), (ExpensePdfReportJobMapper) mapperProvider.get(), (ExpensePdfReportScheduler) workCoordinatorProvider.get());
  }

  public static ExpensePdfReportStore_Factory create(Provider contextProvider,
      Provider gsonProvider, Provider daoProvider,
      Provider mapperProvider,
      Provider workCoordinatorProvider) {
    return new ExpensePdfReportStore_Factory(contextProvider, gsonProvider, daoProvider, mapperProvider, workCoordinatorProvider);
  }

  public static ExpensePdfReportStore newInstance(Context context, Gson gson,
      ExpensePdfReportJobDao dao, ExpensePdfReportJobMapper mapper,
      ExpensePdfReportScheduler workCoordinator) {
    return new ExpensePdfReportStore(context, gson, dao, mapper, workCoordinator);
  }
}
