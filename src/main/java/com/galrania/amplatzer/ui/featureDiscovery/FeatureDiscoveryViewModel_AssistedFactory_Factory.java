/*
 * Supplies FeatureDiscoveryViewModel_AssistedFactory instances for injection. create wraps four
 * providers in this class. get hands those same providers, not values taken from them, to
 * newInstance, which constructs the assisted factory. Preferences, repository, schedulers and the
 * locale helper are therefore resolved only when the assisted factory's create is called.
 */
package com.galrania.amplatzer.ui.featureDiscovery;

import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureDiscoveryViewModel_AssistedFactory_Factory implements Factory<FeatureDiscoveryViewModel_AssistedFactory> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<FeaturesRepository> repositoryProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public FeatureDiscoveryViewModel_AssistedFactory_Factory(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<FeaturesRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider, Provider<LocaleHelper> localeHelperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  /**
   * Every call returns a new assisted factory, and all of them share these four providers, so any
   * reuse of dependency objects is decided by the providers themselves.
   */
  @Override
  public FeatureDiscoveryViewModel_AssistedFactory get() {
    return newInstance(preferencesProvider, repositoryProvider, schedulersProvider, localeHelperProvider);
  }

  public static FeatureDiscoveryViewModel_AssistedFactory_Factory create(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<FeaturesRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider, Provider<LocaleHelper> localeHelperProvider) {
    return new FeatureDiscoveryViewModel_AssistedFactory_Factory(preferencesProvider, repositoryProvider, schedulersProvider, localeHelperProvider);
  }

  /**
   * Being static, this builds the assisted factory straight from providers without an instance of
   * this class. Argument order matches the assisted factory's constructor.
   */
  public static FeatureDiscoveryViewModel_AssistedFactory newInstance(
      Provider<PreferencesDataSource> preferences, Provider<FeaturesRepository> repository,
      Provider<AppRxSchedulers> schedulers, Provider<LocaleHelper> localeHelper) {
    return new FeatureDiscoveryViewModel_AssistedFactory(preferences, repository, schedulers, localeHelper);
  }
}
