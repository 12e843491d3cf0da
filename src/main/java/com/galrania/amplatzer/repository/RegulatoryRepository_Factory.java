/*
 * Supplies RegulatoryRepository instances to Dagger. get() resolves an AppDatabase and a
 * DataFactory from the held providers and passes them, in that order, to the constructor through
 * newInstance.
 */
package com.galrania.amplatzer.repository;

import com.galrania.amplatzer.dataservice.DataFactory;
import com.galrania.amplatzer.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegulatoryRepository_Factory implements Factory<RegulatoryRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataFactory> dataFactoryProvider;

  public RegulatoryRepository_Factory(Provider<AppDatabase> databaseProvider,
      Provider<DataFactory> dataFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.dataFactoryProvider = dataFactoryProvider;
  }

  @Override
  public RegulatoryRepository get() {
    // Both providers are queried on every call, so each call yields a new repository built from
    // whatever the providers return at that moment.
    return newInstance(databaseProvider.get(), dataFactoryProvider.get());
  }

  public static RegulatoryRepository_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<DataFactory> dataFactoryProvider) {
    return new RegulatoryRepository_Factory(databaseProvider, dataFactoryProvider);
  }

  public static RegulatoryRepository newInstance(AppDatabase db, DataFactory dataFactory) {
    return new RegulatoryRepository(db, dataFactory);
  }
}
