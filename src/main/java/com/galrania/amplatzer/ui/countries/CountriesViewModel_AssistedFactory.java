/*
 * Builds a CountriesViewModel on each create call from a CountriesViewState the caller supplies,
 * plus a RegulatoryRepository and a PreferencesDataSource taken from Providers.
 */
package com.galrania.amplatzer.ui.countries;

import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CountriesViewModel_AssistedFactory implements CountriesViewModel.Factory {
  private final Provider<RegulatoryRepository> repository;

  private final Provider<PreferencesDataSource> preferences;

  @Inject
  public CountriesViewModel_AssistedFactory(Provider<RegulatoryRepository> repository,
      Provider<PreferencesDataSource> preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  @Override
  public CountriesViewModel create(CountriesViewState viewState) {
    // Both providers are queried on each call; the arguments follow the view model constructor:
    // view state, then repository, then preferences.
    return new CountriesViewModel(viewState, repository.get(), preferences.get());
  }
}
