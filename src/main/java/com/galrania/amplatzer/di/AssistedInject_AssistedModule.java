/*
 * Tells Dagger which concrete assisted factory to supply wherever one of fifteen view-model
 * Factory interfaces is injected. Each abstract @Binds method maps its parameter type, the
 * implementation, onto its return type, the interface, and Dagger supplies the delegation itself,
 * so no method body runs here. A screen that asks for a view model's Factory therefore receives
 * the matching _AssistedFactory. That implementation in turn must be something Dagger can build
 * from its own dependencies.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.availability.AvailabilityViewModel;
import com.galrania.amplatzer.ui.availability.AvailabilityViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.categories.CategoriesViewModel;
import com.galrania.amplatzer.ui.categories.CategoriesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailViewModel;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.countries.CountriesViewModel;
import com.galrania.amplatzer.ui.countries.CountriesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerViewModel;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.featureDiscovery.FeatureDiscoveryViewModel;
import com.galrania.amplatzer.ui.featureDiscovery.FeatureDiscoveryViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.highlights.HighlightsViewModel;
import com.galrania.amplatzer.ui.highlights.HighlightsViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.note.NotesViewModel;
import com.galrania.amplatzer.ui.note.NotesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailViewModel;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalViewModel;
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailViewModel;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.search.SearchViewModel;
import com.galrania.amplatzer.ui.search.SearchViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.settings.SettingsViewModel;
import com.galrania.amplatzer.ui.settings.SettingsViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.welcome.WelcomeViewModel;
import com.galrania.amplatzer.ui.welcome.WelcomeViewModel_AssistedFactory;

import dagger.Binds;

/**
 * Dagger module that binds each view model's Factory to its assisted
 * factory implementation.
 */
@dagger.Module
public abstract class AssistedInject_AssistedModule {
  /**
   * Private constructor: the module holds only abstract bindings, so Dagger never needs an
   * instance and nothing else can create one.
   */
  private AssistedInject_AssistedModule() {}

  /**
   * The method is never called; only its signature matters. The parameter type must implement the
   * return type, or the component fails to compile.
   */
  @Binds
  abstract AvailabilityViewModel.Factory bind_com_galrania_amplatzer_ui_availability_AvailabilityViewModel(
      AvailabilityViewModel_AssistedFactory factory);

  @Binds
  abstract CategoriesViewModel.Factory bind_com_galrania_amplatzer_ui_categories_CategoriesViewModel(
      CategoriesViewModel_AssistedFactory factory);

  @Binds
  abstract CategoryDetailViewModel.Factory bind_com_galrania_amplatzer_ui_categoryDetail_CategoryDetailViewModel(
      CategoryDetailViewModel_AssistedFactory factory);

  /**
   * Method names only need to be unique within the module; renaming one changes nothing at
   * runtime.
   */
  @Binds
  abstract CountriesViewModel.Factory bind_com_galrania_amplatzer_ui_countries_CountriesViewModel(
      CountriesViewModel_AssistedFactory factory);

  @Binds
  abstract DisclaimerViewModel.Factory bind_com_galrania_amplatzer_ui_disclaimer_DisclaimerViewModel(
      DisclaimerViewModel_AssistedFactory factory);

  @Binds
  abstract FeatureDiscoveryViewModel.Factory bind_com_galrania_amplatzer_ui_featureDiscovery_FeatureDiscoveryViewModel(
      FeatureDiscoveryViewModel_AssistedFactory factory);

  @Binds
  abstract HighlightsViewModel.Factory bind_com_galrania_amplatzer_ui_highlights_HighlightsViewModel(
      HighlightsViewModel_AssistedFactory factory);

  @Binds
  abstract NotesViewModel.Factory bind_com_galrania_amplatzer_ui_note_NotesViewModel(
      NotesViewModel_AssistedFactory factory);

  /**
   * Each Factory type may be bound once; a second method returning the same Factory is a duplicate
   * binding error in Dagger.
   */
  @Binds
  abstract ProductModelDetailViewModel.Factory bind_com_galrania_amplatzer_ui_productDetail_model_ProductModelDetailViewModel(
      ProductModelDetailViewModel_AssistedFactory factory);

  @Binds
  abstract MrConditionalViewModel.Factory bind_com_galrania_amplatzer_ui_productDetail_mri_MrConditionalViewModel(
      MrConditionalViewModel_AssistedFactory factory);

  @Binds
  abstract ProductDetailViewModel.Factory bind_com_galrania_amplatzer_ui_productDetail_product_ProductDetailViewModel(
      ProductDetailViewModel_AssistedFactory factory);

  @Binds
  abstract SelectorViewModel.Factory bind_com_galrania_amplatzer_ui_productDetail_selector_SelectorViewModel(
      SelectorViewModel_AssistedFactory factory);

  @Binds
  abstract SearchViewModel.Factory bind_com_galrania_amplatzer_ui_search_SearchViewModel(
      SearchViewModel_AssistedFactory factory);

  @Binds
  abstract SettingsViewModel.Factory bind_com_galrania_amplatzer_ui_settings_SettingsViewModel(
      SettingsViewModel_AssistedFactory factory);

  /**
   * A new view model Factory needs another method of this shape; without it, any injection site
   * asking for that Factory fails at compile time with a missing binding.
   */
  @Binds
  abstract WelcomeViewModel.Factory bind_com_galrania_amplatzer_ui_welcome_WelcomeViewModel(
      WelcomeViewModel_AssistedFactory factory);
}
