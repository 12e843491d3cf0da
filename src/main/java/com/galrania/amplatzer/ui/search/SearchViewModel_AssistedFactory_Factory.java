/*
 * Provides SearchViewModel_AssistedFactory objects to the injection graph. It holds the repository
 * and preferences providers and hands them, unresolved, to a new factory on every get. The static
 * create builds this factory, and newInstance builds the assisted factory directly from two
 * providers.
 */
package com.galrania.amplatzer.ui.search;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_AssistedFactory_Factory implements Factory<SearchViewModel_AssistedFactory> {
  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public SearchViewModel_AssistedFactory_Factory(Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchViewModel_AssistedFactory get() {
    // Neither provider is asked for a value here. Resolution waits until create is called on the
    // returned factory.
    return newInstance(repositoryProvider, preferencesProvider);
  }

  public static SearchViewModel_AssistedFactory_Factory create(
      Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new SearchViewModel_AssistedFactory_Factory(repositoryProvider, preferencesProvider);
  }

  public static SearchViewModel_AssistedFactory newInstance(
      Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new SearchViewModel_AssistedFactory(repositoryProvider, preferencesProvider);
  }
}
