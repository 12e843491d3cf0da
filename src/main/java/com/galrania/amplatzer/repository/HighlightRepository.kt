/*
 * Syncs highlights from the API into the local database and exposes database reads and
 * display-state updates. updateHighlights fetches highlights for the selected country and turns
 * each response into a stored Highlight. It carries over the displayed count and never-show-again
 * flag of any row already stored, then replaces the whole table. The other methods pass straight
 * through to the highlight DAO.
 */
package com.galrania.amplatzer.repository

import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.db.AppDatabase
import com.galrania.amplatzer.db.model.Highlight
import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.testing.OpenForTesting
import com.galrania.apiservice.AmplatzerApiService

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

@OpenForTesting
class HighlightRepository @Inject constructor(
        private val database: AppDatabase,
        private val apiService: AmplatzerApiService,
        private val preferences: PreferencesDataSource
) {

    /**
     * Any error from the fetch, the mapping or the database write surfaces as an error of the
     * returned Completable, and a failed fetch leaves the table untouched.
     */
    fun updateHighlights(): Completable = apiService
            .getHighlights(preferences.selectedCountry, "2.1.0")
            .map { responses ->
                responses.map { response ->
                    // Keep the local display state of a highlight that is already stored
                    val placedHighlight = database.highlightDao().getSingleHighlightSync(response.id)

                    // A missing color falls back to LIGHT, and a missing navigation button or link
                    // falls back to an empty string; a response without navigation stores null.
                    Highlight(
                            response.id,
                            response.size,
                            response.title,
                            response.caption,
                            response.label,
                            Highlight.Image(response.image?.small, response.image?.full),
                            response.color ?: HighlightColor.LIGHT,
                            response.navigation?.let { Highlight.Navigation(it.button ?: "", it.link ?: "", it.type) },
                            Highlight.Date(response.date.from, response.date.till),
                            response.frequency,
                            response.matVeevaNumber ?: "",
                            placedHighlight?.displayed ?: 0,
                            placedHighlight?.neverShowAgain ?: false
                    )
                }
            }.doOnSuccess {
                // Delete and insert share one transaction, so no reader sees an empty table
                // between them and a failing insert rolls back the delete.
                database.runInTransaction {
                    database.highlightDao().deleteAll()
                    database.highlightDao().insertAll(it)
                }
            }.toCompletable()

    fun getHighlightsBySize(size: HighlightSize): Flowable<List<HighlightAndProduct>> =
            database.highlightDao().getHighlightsBySize(size)

    fun updateDisplayed(highlightId: Int): Completable =
            database.highlightDao().updateDisplayed(highlightId)

    fun updateDisplayedAndNeverShowAgain(highlightId: Int): Completable =
            database.highlightDao().updateDisplayedAndNeverShowAgain(highlightId)
}
