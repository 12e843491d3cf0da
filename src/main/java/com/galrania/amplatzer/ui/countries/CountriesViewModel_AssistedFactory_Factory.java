/*
 * Gives Dagger a way to build CountriesViewModel_AssistedFactory. It stores the two Providers and
 * passes them on unresolved into each new assisted factory, so the RegulatoryRepository and
 * preferences are looked up only when that factory's create runs. The static create wraps the
 * providers in this factory; newInstance builds the assisted factory directly.
 */
package com.galrania.amplatzer.ui.countries;

import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountriesViewModel_AssistedFactory_Factory implements Factory<CountriesViewModel_AssistedFactory> {
  private final Provider<RegulatoryRepository> repositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public CountriesViewModel_AssistedFactory_Factory(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CountriesViewModel_AssistedFactory get() {
    // Forwards the Provider objects, not their values; each get returns a new assisted factory.
    return newInstance(repositoryProvider, preferencesProvider);
  }

  public static CountriesViewModel_AssistedFactory_Factory create(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new CountriesViewModel_AssistedFactory_Factory(repositoryProvider, preferencesProvider);
  }

  public static CountriesViewModel_AssistedFactory newInstance(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    // Static, so it can be called without an instance of this class.
    return new CountriesViewModel_AssistedFactory(repositoryProvider, preferencesProvider);
  }
}
