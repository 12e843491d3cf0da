/*
 * Dagger factory that produces WelcomeViewModel_AssistedFactory objects from five dependency
 * providers. It hands over the providers themselves rather than their values, so the dependencies
 * stay unresolved until the assisted factory's create method runs. The static create and
 * newInstance methods let callers build this factory or the assisted factory without going through
 * get.
 */
package com.galrania.amplatzer.ui.welcome;

import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_AssistedFactory_Factory implements Factory<WelcomeViewModel_AssistedFactory> {
  private final Provider<RegulatoryRepository> repositoryProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  public WelcomeViewModel_AssistedFactory_Factory(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<AppRxSchedulers> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Unlike factories that resolve their providers, get never calls them; it passes them through,
   * and each call returns a new assisted factory.
   */
  @Override
  public WelcomeViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider, featuresRepositoryProvider, preferencesProvider, localeHelperProvider, schedulersProvider);
  }

  public static WelcomeViewModel_AssistedFactory_Factory create(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<AppRxSchedulers> schedulersProvider) {
    return new WelcomeViewModel_AssistedFactory_Factory(repositoryProvider, featuresRepositoryProvider, preferencesProvider, localeHelperProvider, schedulersProvider);
  }

  /**
   * Takes Providers, not instances, because the assisted factory constructor stores them and
   * resolves each one on every create call. The parameter order (repository, features,
   * preferences, locale helper, schedulers) mirrors that constructor.
   */
  public static WelcomeViewModel_AssistedFactory newInstance(
      Provider<RegulatoryRepository> repositoryProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<AppRxSchedulers> schedulersProvider) {
    return new WelcomeViewModel_AssistedFactory(repositoryProvider, featuresRepositoryProvider, preferencesProvider, localeHelperProvider, schedulersProvider);
  }
}
