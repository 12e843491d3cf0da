/*
 * Collects fifteen providers of view-model factory objects and turns them into one
 * MvRxViewModelProvider on request. The constructor or the static create method stores the
 * providers, and get resolves each provider once, in declaration order, and hands the results to
 * newInstance. newInstance is the single place that calls the MvRxViewModelProvider constructor,
 * so the argument order there is the one that must match that constructor. No result is cached
 * here, so every get call builds a fresh MvRxViewModelProvider.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.availability.AvailabilityViewModel;
import com.galrania.amplatzer.ui.categories.CategoriesViewModel;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailViewModel;
import com.galrania.amplatzer.ui.countries.CountriesViewModel;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerViewModel;
import com.galrania.amplatzer.ui.featureDiscovery.FeatureDiscoveryViewModel;
import com.galrania.amplatzer.ui.highlights.HighlightsViewModel;
import com.galrania.amplatzer.ui.note.NotesViewModel;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailViewModel;
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalViewModel;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailViewModel;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel;
import com.galrania.amplatzer.ui.search.SearchViewModel;
import com.galrania.amplatzer.ui.settings.SettingsViewModel;
import com.galrania.amplatzer.ui.welcome.WelcomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, this class is what the object graph calls whenever an MvRxViewModelProvider
 * is needed. Whether that object is shared or rebuilt each time is decided by whoever holds this
 * factory, not by this class.
 */
public final class MvRxViewModelProvider_Factory implements Factory<MvRxViewModelProvider> {
  /**
   * Each field is a Provider rather than the factory itself, so nothing is resolved when this
   * object is built and each lookup happens only when get runs.
   */
  private final Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider;

  private final Provider<CategoryDetailViewModel.Factory> categoryDetailViewModelFactoryProvider;

  private final Provider<ProductDetailViewModel.Factory> productDetailViewModelFactoryProvider;

  private final Provider<ProductModelDetailViewModel.Factory> productModelDetailViewModelFactoryProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<WelcomeViewModel.Factory> welcomeViewModelFactoryProvider;

  /**
   * This field carries a CountriesViewModel.Factory despite its singular name. It is passed as the
   * seventh argument in both get and newInstance.
   */
  private final Provider<CountriesViewModel.Factory> countryViewModelFactoryProvider;

  private final Provider<DisclaimerViewModel.Factory> disclaimerViewModelFactoryProvider;

  private final Provider<SettingsViewModel.Factory> settingsViewModelFactoryProvider;

  private final Provider<SelectorViewModel.Factory> selectorViewModelFactoryProvider;

  private final Provider<AvailabilityViewModel.Factory> availabilityViewModelFactoryProvider;

  private final Provider<NotesViewModel.Factory> notesViewModelFactoryProvider;

  private final Provider<FeatureDiscoveryViewModel.Factory> featureDiscoveryViewModelFactoryProvider;

  private final Provider<HighlightsViewModel.Factory> highlightsViewModelFactoryProvider;

  /**
   * The last of the fifteen providers. It is also the last argument in every call chain below, so
   * adding a provider means extending the fields, the constructor, get, create and newInstance in
   * the same position.
   */
  private final Provider<MrConditionalViewModel.Factory> mrConditionalViewModelFactoryProvider;

  /**
   * Stores the providers without checking them. A null provider is not detected here and only
   * fails with a NullPointerException when get dereferences it.
   */
  public MvRxViewModelProvider_Factory(
      Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider,
      Provider<CategoryDetailViewModel.Factory> categoryDetailViewModelFactoryProvider,
      Provider<ProductDetailViewModel.Factory> productDetailViewModelFactoryProvider,
      Provider<ProductModelDetailViewModel.Factory> productModelDetailViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<WelcomeViewModel.Factory> welcomeViewModelFactoryProvider,
      Provider<CountriesViewModel.Factory> countryViewModelFactoryProvider,
      Provider<DisclaimerViewModel.Factory> disclaimerViewModelFactoryProvider,
      Provider<SettingsViewModel.Factory> settingsViewModelFactoryProvider,
      Provider<SelectorViewModel.Factory> selectorViewModelFactoryProvider,
      Provider<AvailabilityViewModel.Factory> availabilityViewModelFactoryProvider,
      Provider<NotesViewModel.Factory> notesViewModelFactoryProvider,
      Provider<FeatureDiscoveryViewModel.Factory> featureDiscoveryViewModelFactoryProvider,
      Provider<HighlightsViewModel.Factory> highlightsViewModelFactoryProvider,
      Provider<MrConditionalViewModel.Factory> mrConditionalViewModelFactoryProvider) {
    // Plain assignments that only copy references; the order does not matter because nothing is
    // resolved until get.
    this.categoriesViewModelFactoryProvider = categoriesViewModelFactoryProvider;
    this.categoryDetailViewModelFactoryProvider = categoryDetailViewModelFactoryProvider;
    this.productDetailViewModelFactoryProvider = productDetailViewModelFactoryProvider;
    this.productModelDetailViewModelFactoryProvider = productModelDetailViewModelFactoryProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.welcomeViewModelFactoryProvider = welcomeViewModelFactoryProvider;
    this.countryViewModelFactoryProvider = countryViewModelFactoryProvider;
    this.disclaimerViewModelFactoryProvider = disclaimerViewModelFactoryProvider;
    this.settingsViewModelFactoryProvider = settingsViewModelFactoryProvider;
    this.selectorViewModelFactoryProvider = selectorViewModelFactoryProvider;
    this.availabilityViewModelFactoryProvider = availabilityViewModelFactoryProvider;
    this.notesViewModelFactoryProvider = notesViewModelFactoryProvider;
    this.featureDiscoveryViewModelFactoryProvider = featureDiscoveryViewModelFactoryProvider;
    this.highlightsViewModelFactoryProvider = highlightsViewModelFactoryProvider;
    this.mrConditionalViewModelFactoryProvider = mrConditionalViewModelFactoryProvider;
  }

  /**
   * Resolves all fifteen providers left to right and then builds the result. If any provider
   * throws, the remaining providers are not called and no MvRxViewModelProvider is made.
   */
  @Override
  public MvRxViewModelProvider get() {
    // Argument order follows the field order exactly. For example, the fifth value comes from
    // searchViewModelFactoryProvider and lands in newInstance's searchViewModelFactory parameter.
    // Because every parameter has a distinct type, a swapped argument fails to compile rather than
    // wiring the wrong factory.
    return newInstance(categoriesViewModelFactoryProvider.get(), categoryDetailViewModelFactoryProvider.get(), productDetailViewModelFactoryProvider.get(), productModelDetailViewModelFactoryProvider.get(), searchViewModelFactoryProvider.get(), welcomeViewModelFactoryProvider.get(), countryViewModelFactoryProvider.get(), disclaimerViewModelFactoryProvider.get(), settingsViewModelFactoryProvider.get(), selectorViewModelFactoryProvider.get(), availabilityViewModelFactoryProvider.get(), notesViewModelFactoryProvider.get(), featureDiscoveryViewModelFactoryProvider.get(), highlightsViewModelFactoryProvider.get(), mrConditionalViewModelFactoryProvider.get());
  }

  /**
   * A static counterpart of the constructor that takes the same fifteen providers in the same
   * order. Graph code can obtain a factory through it without calling new directly.
   */
  public static MvRxViewModelProvider_Factory create(
      Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider,
      Provider<CategoryDetailViewModel.Factory> categoryDetailViewModelFactoryProvider,
      Provider<ProductDetailViewModel.Factory> productDetailViewModelFactoryProvider,
      Provider<ProductModelDetailViewModel.Factory> productModelDetailViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<WelcomeViewModel.Factory> welcomeViewModelFactoryProvider,
      Provider<CountriesViewModel.Factory> countryViewModelFactoryProvider,
      Provider<DisclaimerViewModel.Factory> disclaimerViewModelFactoryProvider,
      Provider<SettingsViewModel.Factory> settingsViewModelFactoryProvider,
      Provider<SelectorViewModel.Factory> selectorViewModelFactoryProvider,
      Provider<AvailabilityViewModel.Factory> availabilityViewModelFactoryProvider,
      Provider<NotesViewModel.Factory> notesViewModelFactoryProvider,
      Provider<FeatureDiscoveryViewModel.Factory> featureDiscoveryViewModelFactoryProvider,
      Provider<HighlightsViewModel.Factory> highlightsViewModelFactoryProvider,
      Provider<MrConditionalViewModel.Factory> mrConditionalViewModelFactoryProvider) {
    // Passes the providers through unchanged, so create and the constructor produce equivalent
    // factories.
    return new MvRxViewModelProvider_Factory(categoriesViewModelFactoryProvider, categoryDetailViewModelFactoryProvider, productDetailViewModelFactoryProvider, productModelDetailViewModelFactoryProvider, searchViewModelFactoryProvider, welcomeViewModelFactoryProvider, countryViewModelFactoryProvider, disclaimerViewModelFactoryProvider, settingsViewModelFactoryProvider, selectorViewModelFactoryProvider, availabilityViewModelFactoryProvider, notesViewModelFactoryProvider, featureDiscoveryViewModelFactoryProvider, highlightsViewModelFactoryProvider, mrConditionalViewModelFactoryProvider);
  }

  /**
   * Lets a caller that already holds concrete factory objects build an MvRxViewModelProvider
   * without going through providers. get reuses this method, which keeps a single construction
   * path.
   */
  public static MvRxViewModelProvider newInstance(CategoriesViewModel.Factory categoriesViewModelFactory,
      CategoryDetailViewModel.Factory categoryDetailViewModelFactory,
      ProductDetailViewModel.Factory productDetailViewModelFactory,
      ProductModelDetailViewModel.Factory productModelDetailViewModelFactory,
      SearchViewModel.Factory searchViewModelFactory,
      WelcomeViewModel.Factory welcomeViewModelFactory,
      CountriesViewModel.Factory countryViewModelFactory,
      DisclaimerViewModel.Factory disclaimerViewModelFactory,
      SettingsViewModel.Factory settingsViewModelFactory,
      SelectorViewModel.Factory selectorViewModelFactory,
      AvailabilityViewModel.Factory availabilityViewModelFactory,
      NotesViewModel.Factory notesViewModelFactory,
      FeatureDiscoveryViewModel.Factory featureDiscoveryViewModelFactory,
      HighlightsViewModel.Factory highlightsViewModelFactory,
      MrConditionalViewModel.Factory mrConditionalViewModelFactory) {
    // Each call allocates a new MvRxViewModelProvider. Any sharing of the fifteen factories comes
    // only from the objects passed in.
    return new MvRxViewModelProvider(categoriesViewModelFactory, categoryDetailViewModelFactory, productDetailViewModelFactory, productModelDetailViewModelFactory, searchViewModelFactory, welcomeViewModelFactory, countryViewModelFactory, disclaimerViewModelFactory, settingsViewModelFactory, selectorViewModelFactory, availabilityViewModelFactory, notesViewModelFactory, featureDiscoveryViewModelFactory, highlightsViewModelFactory, mrConditionalViewModelFactory);
  }
}
