/*
 * Supplies HighlightRepository instances to Dagger. get() asks each of the three stored providers
 * for a database, an API service and a preferences source, then hands them to newInstance, which
 * calls the constructor. create() and the public constructor only keep the providers, and nothing
 * is resolved until get() runs.
 */
package com.galrania.amplatzer.repository;

import com.galrania.amplatzer.db.AppDatabase;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.apiservice.AmplatzerApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightRepository_Factory implements Factory<HighlightRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<AmplatzerApiService> apiServiceProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public HighlightRepository_Factory(Provider<AppDatabase> databaseProvider,
      Provider<AmplatzerApiService> apiServiceProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HighlightRepository get() {
    // The providers are read in the constructor's parameter order: database, API service, then
    // preferences. A new repository object is built on every call, so any sharing of instances
    // must come from how the providers themselves are scoped.
    return newInstance(databaseProvider.get(), apiServiceProvider.get(), preferencesProvider.get());
  }

  public static HighlightRepository_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<AmplatzerApiService> apiServiceProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new HighlightRepository_Factory(databaseProvider, apiServiceProvider, preferencesProvider);
  }

  public static HighlightRepository newInstance(AppDatabase db, AmplatzerApiService apiService,
      PreferencesDataSource preferences) {
    return new HighlightRepository(db, apiService, preferences);
  }
}
