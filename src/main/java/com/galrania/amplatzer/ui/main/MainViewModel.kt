/*
 * Runs the main screen's startup work and turns navigation routes into one-shot events. On
 * construction it registers a route listener and checks the stored build number, country, language
 * and last import date to decide whether to re-run the product and regulatory imports. It always
 * refreshes highlights, and all of this work runs on background schedulers. Note imports report
 * through importResult, and onCleared stops the navigation manager before clearing every
 * subscription.
 */
package com.galrania.amplatzer.ui.main

import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galrania.amplatzer.repository.HighlightRepository
import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.RegulatoryRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.ftue.NavigationManger
import com.galrania.amplatzer.ui.ftue.NoRoute
import com.galrania.amplatzer.ui.ftue.ToFeature
import com.galrania.amplatzer.ui.ftue.ToHighlight
import com.galrania.amplatzer.ui.ftue.ToRegulatory
import com.galrania.amplatzer.ui.ftue.ToVersionUpdate
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.amplatzer.util.notes.importer.Error
import com.galrania.amplatzer.util.notes.importer.ImportResult
import com.galrania.amplatzer.util.notes.importer.NoteImporter
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.galrania.util.viewmodel.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

import timber.log.Timber

class MainViewModel @Inject constructor(
    schedulers: AppRxSchedulers,
    productRepository: ProductRepository,
    regulatoryRepository: RegulatoryRepository,
    localeHelper: LocaleHelper,
    highlightRepository: HighlightRepository,
    private val preferences: PreferencesDataSource,
    private val navManager: NavigationManger,
    private val importer: NoteImporter
) : ViewModel() {

    /**
     * Each import outcome is wrapped in Event and exposed read-only through importResult.
     */
    private val _importResult = MutableLiveData<Event<ImportResult>>()
    val importResult: LiveData<Event<ImportResult>> get() = _importResult

    /**
     * Only the route listener from setupNav writes here.
     */
    private val _viewEvents = MutableLiveData<Event<ViewEvent>>()
    val viewEvent: LiveData<Event<ViewEvent>> get() = _viewEvents

    private val disposables = CompositeDisposable()

    init {
        setupNav()

        // These are read before any import starts. A buildNumber of -1 makes the first clause
        // false, and a null lastImportDate disables the second. Example: stored 700 with a country
        // set and the same language gives 700 < 794, so the imports run.
        val lastVersion = preferences.buildNumber
        val country = preferences.selectedCountry
        val lang = preferences.prefLanguage
        // Re-import data after an update or language change, or when the last import is older than a day
        if ((lastVersion != -1 && country.isNotEmpty() &&
                (localeHelper.getDeviceLocale().language != lang || lastVersion < 794)) ||
            (preferences.lastImportDate != null && preferences.lastImportDate!!.isBefore(
                OffsetDateTime.now().minusDays(1)
            ))
        ) {
            // Uses the current device language, not the stored one. Preferences are written only
            // on success, so a failed import is retried next time. With no observeOn, the success
            // block runs on the io scheduler.
            disposables += productRepository.import(country, localeHelper.getDeviceLocale().language)
                .subscribeOn(schedulers.io)
                .subscribe(
                    {
                        preferences.lastImportDate = OffsetDateTime.now()
                        preferences.buildNumber = 794
                        preferences.prefLanguage = localeHelper.getDeviceLocale().language
                    },
                    { Timber.e(it) }
                )

            // Runs alongside the product import; its result is ignored and errors are only logged.
            disposables += regulatoryRepository.import()
                .subscribeOn(schedulers.io)
                .subscribe(
                    { },
                    { Timber.e(it) }
                )
        }

        // First run skips importing but stores the build number, so later runs can compare against
        // it.
        if (lastVersion == -1) {
            preferences.buildNumber = 794
        }

        // Runs on every construction, whatever the import checks decided.
        disposables += highlightRepository.updateHighlights()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {  },
                { Timber.e(it) }
            )
    }

    /**
     * Clearing disposes any pending imports and highlight updates.
     */
    override fun onCleared() {
        super.onCleared()
        navManager.stop()
        disposables.clear()
    }

    /**
     * A URI whose scheme is not content is ignored and posts no result. Results arrive on the main
     * thread, so value is set directly; any failure becomes Error.
     */
    fun importNote(fileUri: Uri, noteId: Int = 0) {
        if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
            disposables += importer.importFromUri(fileUri, noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _importResult.value = Event(it) },
                    { _importResult.value = Event(Error) }
                )
        }
    }

    private fun setupNav() {
        // postValue hands events to the main thread, so the listener may run on any thread;
        // several posts before delivery keep only the last.
        navManager.addRouteListener { route ->
            if (route != NoRoute) {
                // Routes not matched below, and ToHighlight within FULL_HIGHLIGHT_INTERVAL, post
                // nothing.
                when {
                    route is ToVersionUpdate -> _viewEvents.postValue(Event(
                        VersionUpdateAvailable(
                            route.mandatory
                        )
                    ))
                    route == ToRegulatory -> _viewEvents.postValue(Event(RegulatoryDataMissing))
                    route == ToFeature -> _viewEvents.postValue(Event(NewFeaturesAvailable))
                    (route == ToHighlight) && Duration.between(
                        Instant.ofEpochSecond(preferences.lastFullHighlightDate),
                        Instant.now()
                    ) > NavigationManger.FULL_HIGHLIGHT_INTERVAL -> {
                        // lastFullHighlightDate is read as epoch seconds, so a stored 0 measures
                        // from 1970.
                        _viewEvents.postValue(Event(FullHighLights))
                    }
                }
            }
        }
    }
    /**
     * Only clears the stored flag; no event is posted.
     */
    fun resetHighlightCollapseState(){
        preferences.hideSmallHighlight = false


    }

}
