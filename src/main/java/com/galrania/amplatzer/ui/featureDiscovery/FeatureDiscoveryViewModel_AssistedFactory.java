/*
 * Builds a FeatureDiscoveryViewModel from a FeatureDiscoveryViewState supplied by the caller plus
 * four injected dependencies. The constructor only stores providers, so no dependency is resolved
 * until create runs. Each create call asks all four providers for a value and passes them, with
 * the state, to the view model constructor.
 */
package com.galrania.amplatzer.ui.featureDiscovery;

import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FeatureDiscoveryViewModel_AssistedFactory implements FeatureDiscoveryViewModel.Factory {
  private final Provider<PreferencesDataSource> preferences;

  private final Provider<FeaturesRepository> repository;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<LocaleHelper> localeHelper;

  @Inject
  public FeatureDiscoveryViewModel_AssistedFactory(Provider<PreferencesDataSource> preferences,
      Provider<FeaturesRepository> repository, Provider<AppRxSchedulers> schedulers,
      Provider<LocaleHelper> localeHelper) {
    this.preferences = preferences;
    this.repository = repository;
    this.schedulers = schedulers;
    this.localeHelper = localeHelper;
  }

  /**
   * The state comes from the caller and the rest is pulled at call time, so two create calls
   * resolve every provider twice.
   */
  @Override
  public FeatureDiscoveryViewModel create(FeatureDiscoveryViewState state) {
    return new FeatureDiscoveryViewModel(state, preferences.get(), repository.get(), schedulers.get(), localeHelper.get());
  }
}
