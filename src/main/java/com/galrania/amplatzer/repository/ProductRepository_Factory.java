/*
 * Supplies ProductRepository instances to Dagger. The factory keeps providers for the database,
 * the DataFactory and the API service, and get() resolves all three and forwards them to
 * newInstance, which calls the constructor. create() is a static shortcut for the constructor, and
 * newInstance can be used on its own when the dependencies are already in hand.
 */
package com.galrania.amplatzer.repository;

import com.galrania.amplatzer.dataservice.DataFactory;
import com.galrania.amplatzer.db.AppDatabase;
import com.galrania.apiservice.AmplatzerApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepository_Factory implements Factory<ProductRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataFactory> dataFactoryProvider;

  private final Provider<AmplatzerApiService> apiServiceProvider;

  public ProductRepository_Factory(Provider<AppDatabase> databaseProvider,
      Provider<DataFactory> dataFactoryProvider,
      Provider<AmplatzerApiService> apiServiceProvider) {
    this.databaseProvider = databaseProvider;
    this.dataFactoryProvider = dataFactoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProductRepository get() {
    // The argument order follows the constructor: database, data factory, then API service. A
    // fresh repository is made on each call.
    return newInstance(databaseProvider.get(), dataFactoryProvider.get(), apiServiceProvider.get());
  }

  public static ProductRepository_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<DataFactory> dataFactoryProvider, Provider<AmplatzerApiService> apiServiceProvider) {
    return new ProductRepository_Factory(databaseProvider, dataFactoryProvider, apiServiceProvider);
  }

  public static ProductRepository newInstance(AppDatabase database, DataFactory dataFactory,
      AmplatzerApiService apiService) {
    return new ProductRepository(database, dataFactory, apiService);
  }
}
