/*
 * Supplies CategoryDetailViewModel_AssistedFactory objects to Dagger's graph. It keeps two
 * Providers and passes the Provider objects themselves, not their values, into each new assisted
 * factory, so no repository or preferences instance is looked up until that factory's create runs.
 */
package com.galrania.amplatzer.ui.categoryDetail;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailViewModel_AssistedFactory_Factory implements Factory<CategoryDetailViewModel_AssistedFactory> {
  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public CategoryDetailViewModel_AssistedFactory_Factory(
      Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CategoryDetailViewModel_AssistedFactory get() {
    // Passing repositoryProvider.get() here instead would resolve the repository once per assisted
    // factory, not once per view model; each get call returns a new assisted factory.
    return newInstance(repositoryProvider, preferencesProvider);
  }

  public static CategoryDetailViewModel_AssistedFactory_Factory create(
      Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new CategoryDetailViewModel_AssistedFactory_Factory(repositoryProvider, preferencesProvider);
  }

  public static CategoryDetailViewModel_AssistedFactory newInstance(
      Provider<ProductRepository> repositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    // Static, so it can be called without an instance of this class, and it caches nothing.
    return new CategoryDetailViewModel_AssistedFactory(repositoryProvider, preferencesProvider);
  }
}
