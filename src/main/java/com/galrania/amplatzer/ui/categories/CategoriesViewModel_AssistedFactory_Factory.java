/*
 * Creates CategoriesViewModel_AssistedFactory objects for Dagger from five providers: product
 * repository, schedulers, highlight repository, preferences and locale helper. get() does not
 * resolve any of them; it hands the providers themselves to newInstance. The dependencies are
 * fetched only when the assisted factory's create() builds a view model, and create() here and the
 * public constructor simply store the providers.
 */
package com.galrania.amplatzer.ui.categories;

import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesViewModel_AssistedFactory_Factory implements Factory<CategoriesViewModel_AssistedFactory> {
  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<HighlightRepository> highlightRepositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  /**
   * All five arguments are kept as given, with no null check. A null provider fails only when the
   * assisted factory later calls get() on it.
   */
  public CategoriesViewModel_AssistedFactory_Factory(Provider<ProductRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.highlightRepositoryProvider = highlightRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public CategoriesViewModel_AssistedFactory get() {
    // Each call builds a separate assisted factory, but all of them share the same five provider
    // objects held by this factory.
    return newInstance(repositoryProvider, schedulersProvider, highlightRepositoryProvider, preferencesProvider, localeHelperProvider);
  }

  public static CategoriesViewModel_AssistedFactory_Factory create(
      Provider<ProductRepository> repositoryProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new CategoriesViewModel_AssistedFactory_Factory(repositoryProvider, schedulersProvider, highlightRepositoryProvider, preferencesProvider, localeHelperProvider);
  }

  /**
   * The argument order matches the assisted factory's constructor. All five provider types differ,
   * so a wrong order would fail to compile rather than silently mix the dependencies up.
   */
  public static CategoriesViewModel_AssistedFactory newInstance(
      Provider<ProductRepository> repositoryProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new CategoriesViewModel_AssistedFactory(repositoryProvider, schedulersProvider, highlightRepositoryProvider, preferencesProvider, localeHelperProvider);
  }
}
