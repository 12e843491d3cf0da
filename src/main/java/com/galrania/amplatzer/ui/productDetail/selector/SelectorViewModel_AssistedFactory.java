/*
 * Builds SelectorViewModel objects from a caller-supplied initial state plus three injected
 * dependencies. The providers are stored at construction and only asked for values inside create,
 * so each view model receives whatever the providers return at that moment.
 */
package com.galrania.amplatzer.ui.productDetail.selector;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SelectorViewModel_AssistedFactory implements SelectorViewModel.Factory {
  private final Provider<ProductRepository> repository;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<PreferencesDataSource> preferences;

  @Inject
  public SelectorViewModel_AssistedFactory(
      Provider<ProductRepository> repository,
      Provider<AppRxSchedulers> schedulers,
      Provider<PreferencesDataSource> preferences) {
    this.repository = repository;
    this.schedulers = schedulers;
    this.preferences = preferences;
  }

  @Override
  public SelectorViewModel create(SelectorViewState initialState) {
    // The arguments go in the order the SelectorViewModel constructor expects: state, repository,
    // schedulers, preferences. Each call builds a new view model and calls get on all three
    // providers again.
    return new SelectorViewModel(initialState, repository.get(), schedulers.get(), preferences.get());
  }
}
