/*
 * Supplies DisclaimerViewModel_AssistedFactory instances to Dagger's graph. It holds six Providers
 * and forwards them, unresolved, into each assisted factory it builds, so preferences,
 * repositories, schedulers, locale helper and navigation manager are looked up only when that
 * factory's create runs. The static create wraps a set of providers in this factory; newInstance
 * skips this class and builds the assisted factory directly. Neither path caches an instance.
 */
package com.galrania.amplatzer.ui.disclaimer;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisclaimerViewModel_AssistedFactory_Factory implements Factory<DisclaimerViewModel_AssistedFactory> {
  /**
   * The six providers are stored in the same order as the assisted factory's constructor
   * parameters, and get and newInstance pass them on in that order.
   */
  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<RegulatoryRepository> regulatoryRepositoryProvider;

  private final Provider<NavigationManger> navigationMangerProvider;

  /**
   * Only stores the providers; none is called here, so building this factory triggers no lookups.
   */
  public DisclaimerViewModel_AssistedFactory_Factory(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<ProductRepository> repositoryProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider,
      Provider<NavigationManger> navigationMangerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.regulatoryRepositoryProvider = regulatoryRepositoryProvider;
    this.navigationMangerProvider = navigationMangerProvider;
  }

  @Override
  public DisclaimerViewModel_AssistedFactory get() {
    // Each call returns a new assisted factory that shares these same six Provider objects.
    return newInstance(preferencesProvider, repositoryProvider, schedulersProvider, localeHelperProvider, regulatoryRepositoryProvider, navigationMangerProvider);
  }

  /**
   * Equivalent to calling the constructor; the providers are kept as given.
   */
  public static DisclaimerViewModel_AssistedFactory_Factory create(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<ProductRepository> repositoryProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider,
      Provider<NavigationManger> navigationMangerProvider) {
    return new DisclaimerViewModel_AssistedFactory_Factory(preferencesProvider, repositoryProvider, schedulersProvider, localeHelperProvider, regulatoryRepositoryProvider, navigationMangerProvider);
  }

  /**
   * Static, so callers holding the six providers can build the assisted factory without creating
   * this class.
   */
  public static DisclaimerViewModel_AssistedFactory newInstance(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<ProductRepository> repositoryProvider, Provider<AppRxSchedulers> schedulersProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider,
      Provider<NavigationManger> navigationMangerProvider) {
    // The arguments go in unchanged and in the same order; any provider may still yield a new
    // value on each later create.
    return new DisclaimerViewModel_AssistedFactory(preferencesProvider, repositoryProvider, schedulersProvider, localeHelperProvider, regulatoryRepositoryProvider, navigationMangerProvider);
  }
}
