/*
 * Loads the first full-size highlight into MvRx view state and lets the UI mark a highlight as
 * never to be shown again. Creating the view model starts one repository subscription from init;
 * each emission stamps the last-shown time in preferences, then publishes the list's first item.
 * Both repository calls run on the io scheduler, are added to disposables and only log errors.
 * Instances come from the assisted factory reached through MainActivity's view model provider.
 */
package com.galrania.amplatzer.ui.highlights

import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.repository.HighlightRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.ftue.NavigationManger
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import org.threeten.bp.Instant
import timber.log.Timber

class HighlightsViewModel @AssistedInject constructor(
    @Assisted initialState: HighlightViewState,
    private val preferences: PreferencesDataSource,
    private val schedulers: AppRxSchedulers,
    private val highlightRepository: HighlightRepository,
    private val navManager : NavigationManger
) : MvRxBaseViewModel<HighlightViewState>(initialState) {

    init {
        logStateChanges()
        getHighlight()
    }

    private fun getHighlight() {
        // Each emission from the repository, not only the first, restamps the last-shown date
        // before the state update.
        disposables += highlightRepository.getHighlightsBySize(HighlightSize.FULL)
            .subscribeOn(schedulers.io)
            .subscribe({ nextHighlights ->
                //Stamp the highlight as viewed
                updateLastShownDate()

                // An empty list yields null, which clears any highlight already held in state.
                val nextHighlight = nextHighlights.firstOrNull()
                setState { copy(highlight = nextHighlight) }

                }, { error -> Timber.e(error) }
            )
    }

    private fun updateLastShownDate() {
        // Record when the full highlight was last shown
        val currentDate = Instant.now()
        // Stored as whole seconds since the epoch, so any fractional second is dropped.
        preferences.lastFullHighlightDate = currentDate.epochSecond
    }

    fun updateHighlightToNotShowAgain(highlightId: Int)  {

        // Success needs no follow-up here, so the first handler does nothing.
        disposables += highlightRepository.updateDisplayedAndNeverShowAgain(highlightId)
            .subscribeOn(schedulers.io)
            .subscribe(
                { /* OK */ },
                { Timber.e(it) }
            )
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: HighlightViewState): HighlightsViewModel
    }

    companion object : MvRxViewModelFactory<HighlightsViewModel, HighlightViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: HighlightViewState): HighlightsViewModel? {
            // The view model can only be created while hosted by MainActivity, since its provider
            // supplies the factory.
            val activity = viewModelContext.activity<MainActivity>()
            return activity.viewModelProvider.highlightsViewModelFactory.create(state)
        }
    }
}
