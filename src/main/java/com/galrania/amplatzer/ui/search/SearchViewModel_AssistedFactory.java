/*
 * Creates SearchViewModel objects from a caller-supplied initial state, plus a repository and
 * preferences taken from their providers only when create runs.
 */
package com.galrania.amplatzer.ui.search;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SearchViewModel_AssistedFactory implements SearchViewModel.Factory {
  private final Provider<ProductRepository> repository;

  private final Provider<PreferencesDataSource> preferences;

  @Inject
  public SearchViewModel_AssistedFactory(Provider<ProductRepository> repository,
      Provider<PreferencesDataSource> preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  @Override
  public SearchViewModel create(SearchViewState initialState) {
    // The constructor order is state, repository, preferences. Every call yields a new view model
    // and resolves both providers again.
    return new SearchViewModel(initialState, repository.get(), preferences.get());
  }
}
