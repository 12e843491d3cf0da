/*
 * Drives the categories screen's MvRx state. On creation it loads a small highlight, loads the
 * categories for the selected country, and derives an import status from the last import date.
 * Each Rx stream runs on the io scheduler, writes its results into MainViewState through setState,
 * and is added to disposables. retryImport runs the repository import again; on success it records
 * the import time and sets the status to OK. The small-highlight collapse flag is read and written
 * straight through preferences and never enters the state.
 */
package com.galrania.amplatzer.ui.categories

import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.db.model.ProductCategoryAndProductIds
import com.galrania.amplatzer.repository.HighlightRepository
import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.threeten.bp.OffsetDateTime
import timber.log.Timber
import java.util.Locale

class CategoriesViewModel constructor(
    initialState: MainViewState,
    private val repository: ProductRepository,
    private val schedulers: AppRxSchedulers,
    private val highlightRepository: HighlightRepository,
    private val preferences: PreferencesDataSource,
    private val localeHelper: LocaleHelper
) : MvRxBaseViewModel<MainViewState>(initialState) {

    /**
     * Gates getHighlight: when false, every emission clears the highlight instead of setting one.
     */
    private var showHighlights: Boolean = true

    interface Factory {
        fun create(initialState: MainViewState): CategoriesViewModel
    }

    companion object : MvRxViewModelFactory<CategoriesViewModel, MainViewState> {

        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: MainViewState): CategoriesViewModel {
            // Creation goes through the factory on the hosting MainActivity's viewModelProvider,
            // so the cast throws if the context's activity is any other type.
            return (viewModelContext.activity as MainActivity).viewModelProvider.categoriesViewModelFactory.create(state)
        }
    }

    /**
     * getHighlight and getCategories only subscribe here and fill the state later, while
     * checkImportStatus sets the status right away from preferences.
     */
    init {
        getHighlight()
        getCategories()
        checkImportStatus()
    }


    fun retryImport() {
        setState {
            copy(
                isLoading = true
            )
        }
        val lang = localeHelper.getDeviceLocale().language
        val country = preferences.selectedCountry
        // A failed import only clears isLoading and leaves the status as it was, so the retry can
        // be offered again.
        disposables += repository.import(country, lang)
            .subscribeOn(schedulers.io)
            .subscribe({
                // The date is saved before the status becomes OK, so a later checkImportStatus
                // also gives OK.
                preferences.lastImportDate = OffsetDateTime.now()
                setState {
                    copy(
                        status = Status.OK,
                        isLoading = false
                    )
                }
            }, {
                Timber.e(it, "Import failed")
                setState {
                    copy(
                        isLoading = false
                    )
                }
            })
    }

    fun checkImportStatus() {
        // No recorded import date means no import has succeeded, which is reported as
        // IMPORT_ERROR.
        if (preferences.lastImportDate == null) setState { copy(status = Status.IMPORT_ERROR) }
        else {
            // Data imported more than 31 days ago is flagged as outdated
            if (preferences.lastImportDate!!.isBefore(OffsetDateTime.now().minusDays(31))) {
                // For example, a last import 40 days ago falls before now minus 31 days and gives
                // OLD_DATA, while one 10 days ago gives OK.
                setState {
                    copy(
                        status = Status.OLD_DATA
                    )
                }
            } else {
                setState {
                    copy(
                        status = Status.OK
                    )
                }
            }
        }
    }


    private fun getHighlight() {
        disposables += highlightRepository.getHighlightsBySize(HighlightSize.SMALL)
            .subscribeOn(schedulers.io)
            .distinctUntilChanged()
            .subscribe({
                // distinctUntilChanged drops repeated equal lists, and each new non-empty list
                // shows one randomly chosen highlight.
                if (it.isNotEmpty() && showHighlights)
                    setState { copy(highlight = it.shuffled().first()) }
                else setState { copy(highlight = null) }
            }, Timber::e)
    }

    private fun getCategories() {
        setState { copy(isLoading = true) }
        // Uppercased with Locale.ROOT so the result does not depend on the device locale, e.g.
        // "de" becomes "DE". The same value is used for the query and the availability filter.
        val country = preferences.selectedCountry.uppercase(Locale.ROOT)
        disposables += repository.getCategories(country)
            .subscribeOn(schedulers.io)
            .distinctUntilChanged()
            .map { list ->
                // Keep only the products available in the selected country
                list.map {
                    // A category stays in the list even when the filter removes all its products,
                    // leaving it with an empty product list.
                    ProductCategoryAndProductIds(
                        productCategory = it.productCategory,
                        products = it.products.filter { item ->
                            item.productAvailability.contains(country)
                        }
                    )
                }
            }
            .subscribe({
                setState { copy(categories = it, isLoading = false) }
            }, {
                Timber.e(it)
                setState { copy(isLoading = false) }
            })
    }

    fun updateDisplayed(highlightId: Int) {
        // Fire-and-forget: the result is ignored and errors are only logged.
        disposables += highlightRepository.updateDisplayed(highlightId)
            .subscribeOn(schedulers.io)
            .subscribe({}, Timber::e)
    }

    fun collapseHighlight(collapse: Boolean) {
        // The flag is stored only in preferences, so changing it does not update MainViewState or
        // trigger a re-render.
        preferences.hideSmallHighlight = collapse
    }

    fun getCollapseState(): Boolean {
        return preferences.hideSmallHighlight
    }
}
