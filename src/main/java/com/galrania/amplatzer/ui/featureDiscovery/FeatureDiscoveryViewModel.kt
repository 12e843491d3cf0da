/*
 * Loads unseen features once at creation and steps through them as NextFeature and SkipAll actions
 * arrive, keeping all progress in MvRx state. The last-shown id is saved only by complete(), which
 * also sets discoveryComplete for the screen to react to. Instances come from the companion
 * factory, which fetches the assisted factory from MainActivity, so the view model must be hosted
 * by that activity.
 */
package com.galrania.amplatzer.ui.featureDiscovery

import com.galrania.amplatzer.repository.FeaturesRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import timber.log.Timber

/**
 * Pages through the features newer than the last one shown; finishing or skipping stores the last
 * one as shown.
 */
class FeatureDiscoveryViewModel @AssistedInject constructor(
    @Assisted initialState: FeatureDiscoveryViewState,
    private val preferences: PreferencesDataSource,
    private val repository: FeaturesRepository,
    private val schedulers: AppRxSchedulers,
    private val localeHelper: LocaleHelper
) : MvRxBaseViewModel<FeatureDiscoveryViewState>(initialState) {

    init {
        // The load runs on the io scheduler. skipAvailable is true only with two or more features,
        // so a single feature hides skip. Errors are only logged, which leaves features empty.
        disposables += repository.getFeatures(preferences.lastFeatureShown, localeHelper.getDeviceLocale().language)
            .subscribeOn(schedulers.io)
            .subscribe({ features ->
                setState { copy(features = features, skipAvailable = features.size > 1) }
            }, Timber::e)
    }

    fun handleAction(action: ViewAction) = withState { state ->
        when (action) {
            is NextFeature ->
                if (state.isLast()) complete(state)
                else setState { copy(featureIndex = action.index + 1, skipAvailable = action.index + 2 < features.size) }
            SkipAll -> complete(state)
        }
    }

    private fun complete(state: FeatureDiscoveryViewState) {
        // With no features nothing is saved, but the tour is still marked complete.
        state.features.lastOrNull()?.let { preferences.lastFeatureShown = it.id }
        setState { copy(discoveryComplete = true) }
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: FeatureDiscoveryViewState): FeatureDiscoveryViewModel
    }

    companion object : MvRxViewModelFactory<FeatureDiscoveryViewModel, FeatureDiscoveryViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: FeatureDiscoveryViewState): FeatureDiscoveryViewModel {
            // Casts the host to MainActivity, so hosting this view model in any other activity
            // throws.
            return viewModelContext.activity<MainActivity>().viewModelProvider.featureDiscoveryViewModelFactory.create(state)
        }
    }
}
