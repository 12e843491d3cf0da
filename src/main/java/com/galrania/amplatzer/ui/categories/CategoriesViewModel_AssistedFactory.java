/*
 * Implements CategoriesViewModel.Factory. The caller passes a MainViewState, and create() pulls a
 * product repository, schedulers, a highlight repository, preferences and a locale helper from the
 * five injected providers to build a CategoriesViewModel. Because the factory holds providers
 * instead of values, each create() call resolves them anew.
 */
package com.galrania.amplatzer.ui.categories;

import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CategoriesViewModel_AssistedFactory implements CategoriesViewModel.Factory {
  private final Provider<ProductRepository> repository;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<HighlightRepository> highlightRepository;

  private final Provider<PreferencesDataSource> preferences;

  private final Provider<LocaleHelper> localeHelper;

  @Inject
  public CategoriesViewModel_AssistedFactory(Provider<ProductRepository> repository,
      Provider<AppRxSchedulers> schedulers, Provider<HighlightRepository> highlightRepository,
      Provider<PreferencesDataSource> preferences, Provider<LocaleHelper> localeHelper) {
    this.repository = repository;
    this.schedulers = schedulers;
    this.highlightRepository = highlightRepository;
    this.preferences = preferences;
    this.localeHelper = localeHelper;
  }

  @Override
  public CategoriesViewModel create(MainViewState viewState) {
    // The view state goes first, and the provider results follow in the constructor's order. A new
    // view model is returned on every call.
    return new CategoriesViewModel(viewState, repository.get(), schedulers.get(), highlightRepository.get(), preferences.get(), localeHelper.get());
  }
}
