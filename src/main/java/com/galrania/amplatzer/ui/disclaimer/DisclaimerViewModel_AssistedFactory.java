/*
 * Builds a DisclaimerViewModel from a DisclaimerViewState the caller supplies, plus six
 * dependencies held as Providers. Each dependency is resolved only inside create, so constructing
 * this factory looks up none of them. Each create call yields a new view model with values current
 * at that moment.
 */
package com.galrania.amplatzer.ui.disclaimer;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DisclaimerViewModel_AssistedFactory implements DisclaimerViewModel.Factory {
  private final Provider<PreferencesDataSource> preferences;

  private final Provider<ProductRepository> repository;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<LocaleHelper> localeHelper;

  private final Provider<RegulatoryRepository> regulatoryRepository;

  private final Provider<NavigationManger> navigationManger;

  /**
   * Dagger supplies a Provider for each of the six types; storing them without calling get keeps
   * construction free of lookups.
   */
  @Inject
  public DisclaimerViewModel_AssistedFactory(Provider<PreferencesDataSource> preferences,
      Provider<ProductRepository> repository, Provider<AppRxSchedulers> schedulers,
      Provider<LocaleHelper> localeHelper, Provider<RegulatoryRepository> regulatoryRepository,
      Provider<NavigationManger> navigationManger) {
    this.preferences = preferences;
    this.repository = repository;
    this.schedulers = schedulers;
    this.localeHelper = localeHelper;
    this.regulatoryRepository = regulatoryRepository;
    this.navigationManger = navigationManger;
  }

  @Override
  public DisclaimerViewModel create(DisclaimerViewState viewState) {
    // Every provider is queried once per call. The view state comes first, and the rest follow the
    // DisclaimerViewModel constructor's parameter order, which this call must match.
    return new DisclaimerViewModel(viewState, preferences.get(), repository.get(), schedulers.get(), localeHelper.get(), regulatoryRepository.get(), navigationManger.get());
  }
}
