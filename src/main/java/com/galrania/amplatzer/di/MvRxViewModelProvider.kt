package com.galrania.amplatzer.di

import com.galrania.amplatzer.ui.availability.AvailabilityViewModel
import com.galrania.amplatzer.ui.categories.CategoriesViewModel
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailViewModel
import com.galrania.amplatzer.ui.countries.CountriesViewModel
import com.galrania.amplatzer.ui.disclaimer.DisclaimerViewModel
import com.galrania.amplatzer.ui.featureDiscovery.FeatureDiscoveryViewModel
import com.galrania.amplatzer.ui.highlights.HighlightsViewModel
import com.galrania.amplatzer.ui.note.NotesViewModel
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailViewModel
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalViewModel
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailViewModel
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel
import com.galrania.amplatzer.ui.search.SearchViewModel
import com.galrania.amplatzer.ui.settings.SettingsViewModel
import com.galrania.amplatzer.ui.welcome.WelcomeViewModel
import javax.inject.Inject

/**
 * Application Wide viewModel provider
 */
class MvRxViewModelProvider @Inject constructor(
    val categoriesViewModelFactory: CategoriesViewModel.Factory,
    val categoryDetailViewModelFactory: CategoryDetailViewModel.Factory,
    val productDetailViewModelFactory: ProductDetailViewModel.Factory,
    val productModelDetailViewModelFactory: ProductModelDetailViewModel.Factory,
    val searchViewModelFactory: SearchViewModel.Factory,
    val welcomeViewModelFactory: WelcomeViewModel.Factory,
    val countryViewModelFactory: CountriesViewModel.Factory,
    val disclaimerViewModelFactory: DisclaimerViewModel.Factory,
    val settingsViewModelFactory: SettingsViewModel.Factory,
    val selectorViewModelFactory: SelectorViewModel.Factory,
    val availabilityViewModelFactory: AvailabilityViewModel.Factory,
    val notesViewModelFactory: NotesViewModel.Factory,
    val featureDiscoveryViewModelFactory: FeatureDiscoveryViewModel.Factory,
    val highlightsViewModelFactory: HighlightsViewModel.Factory,
    val mrConditionalViewModelFactory: MrConditionalViewModel.Factory
)
