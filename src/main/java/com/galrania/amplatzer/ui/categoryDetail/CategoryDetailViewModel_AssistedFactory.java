/*
 * Builds a CategoryDetailViewModel from a CategoryDetailViewState the caller supplies, plus a
 * ProductRepository and a PreferencesDataSource taken from Providers.
 */
package com.galrania.amplatzer.ui.categoryDetail;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CategoryDetailViewModel_AssistedFactory implements CategoryDetailViewModel.Factory {
  private final Provider<ProductRepository> repository;

  private final Provider<PreferencesDataSource> preferences;

  @Inject
  public CategoryDetailViewModel_AssistedFactory(Provider<ProductRepository> repository,
      Provider<PreferencesDataSource> preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  @Override
  public CategoryDetailViewModel create(CategoryDetailViewState viewState) {
    // The providers are read on every create call, not in the constructor, so each view model gets
    // what the providers return at that moment.
    return new CategoryDetailViewModel(viewState, repository.get(), preferences.get());
  }
}
