/*
 * Lists every fragment that can receive members injection, with one generated subcomponent per
 * method. ActivitiesModule installs these injectors under MainActivity's subcomponent, so each
 * fragment is injected from the activity graph and can also see app-wide bindings. A fragment type
 * not listed here has no injector factory, and dagger-android throws at runtime when such a
 * fragment asks to be injected.
 */
package com.galrania.amplatzer.di

import com.galrania.amplatzer.ui.about.AboutFragment
import com.galrania.amplatzer.ui.availability.AvailabilityFragment
import com.galrania.amplatzer.ui.categories.CategoriesFragment
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailFragment
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationFragment
import com.galrania.amplatzer.ui.countries.CountriesFragment
import com.galrania.amplatzer.ui.disclaimer.DisclaimerFragment
import com.galrania.amplatzer.ui.featureDiscovery.FeaturePagerFragment
import com.galrania.amplatzer.ui.highlights.HighlightsFragment
import com.galrania.amplatzer.ui.note.NotesFragment
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailFragment
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalFragment
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailFragment
import com.galrania.amplatzer.ui.productDetail.selector.SelectorFragment
import com.galrania.amplatzer.ui.search.SearchFragment
import com.galrania.amplatzer.ui.settings.SettingsFragment
import com.galrania.amplatzer.ui.version.VersionUpdateFragment
import com.galrania.amplatzer.ui.welcome.WelcomeFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBuildersModule {

    /**
     * Only the return type matters to Dagger; method names are free as long as each one is unique.
     */
    @ContributesAndroidInjector
    abstract fun contributeWelcomeFragment(): WelcomeFragment

    @ContributesAndroidInjector
    abstract fun contributeCategoryDetailFragment(): CategoryDetailFragment

    /**
     * Although it is named contributeMainFragment, this method registers CategoriesFragment, which
     * is the type Dagger keys on.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): CategoriesFragment

    @ContributesAndroidInjector
    abstract fun contributeProductDetailFragment(): ProductDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeAvailabilityFragment(): AvailabilityFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchFragment(): SearchFragment

    @ContributesAndroidInjector
    abstract fun contributeVersionUpdateFragment(): VersionUpdateFragment

    @ContributesAndroidInjector
    abstract fun contributeCountriesFragment(): CountriesFragment

    @ContributesAndroidInjector
    abstract fun contributeDisclaimerFragment(): DisclaimerFragment

    @ContributesAndroidInjector
    abstract fun contributeNotesFragment(): NotesFragment

    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeMrConditionalFragment(): MrConditionalFragment

    /**
     * None of these entries declares modules of its own, so the fragments see only the bindings
     * from the activity and app graphs.
     */
    @ContributesAndroidInjector
    abstract fun contributeFeaturesFragment(): FeaturePagerFragment

    @ContributesAndroidInjector
    abstract fun contributeAboutFragment(): AboutFragment

    @ContributesAndroidInjector
    abstract fun contributeHighlightsFragment(): HighlightsFragment

    @ContributesAndroidInjector
    abstract fun contributePhysicianConfirmationFragment(): PhysicianConfirmationFragment

    @ContributesAndroidInjector
    abstract fun contributeProductModelDetailFragment(): ProductModelDetailFragment

    /**
     * Adding a fragment means adding another method like this one; removing a method breaks
     * injection for that fragment at runtime.
     */
    @ContributesAndroidInjector
    abstract fun contributeSelectorFragment(): SelectorFragment
}
