package com.galrania.amplatzer.ui.ftue

import android.app.Application
import com.galrania.amplatzer.common.data.HighlightSize
import com.galrania.amplatzer.repository.FeaturesRepository
import com.galrania.amplatzer.repository.HighlightRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.testing.OpenForTesting
import com.galrania.amplatzer.util.LocaleHelper
import com.galrania.apiservice.VersionApiService
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.properties.Delegates

import org.threeten.bp.Duration
import org.threeten.bp.Instant

import timber.log.Timber

/**
 * Manager responsible for routing user to appropriate destination
 */
@OpenForTesting
@Singleton
class NavigationManger @Inject constructor(
        private val highlightRepository: HighlightRepository,
        private val preferences: PreferencesDataSource,
        private val localeHelper: LocaleHelper,
        private val featuresRepository: FeaturesRepository,
        private val schedulers: AppRxSchedulers,
        private val versionApiService: VersionApiService,
        private val context: Application
) {

    /**
     * Listener for route result to be available
     */
    private var listener: ((Route) -> Unit)? = null

    /**
     * All disposables for Rx subscriptions that need to be cleared
     */
    private val disposables = CompositeDisposable()

    /**
     * Current app route
     */
    private var route: Route by Delegates.observable<Route>(NoRoute) { _, _, value ->
        listener?.invoke(value)
    }

    init {
        // Regulatory takes precedence, and none of the version, feature or highlight checks run
        // while it is pending.
        if (preferences.userAgreedToDisclaimer.not() || preferences.selectedCountry.isEmpty())
            route = ToRegulatory
        else
            checkVersionUpdate()
    }

    fun resetRegulatoryRoute() {
        // Setting NoRoute here does not rerun the later checks. The listener is notified on every
        // assignment, even when the value is unchanged.
        route = if (preferences.userAgreedToDisclaimer.not() || preferences.selectedCountry.isEmpty())
            ToRegulatory
        else
            NoRoute
    }

    /**
     * Check if new version is available, once more than [VERSION_UPDATE_INTERVAL]
     * has passed since the last ignore date.
     * If new version is available route is set to [ToVersionUpdate].
     * In all other case go to [checkForNewFeatures]
     */
    private fun checkVersionUpdate() {
        // lastIgnoreDate is in epoch seconds. A stored 0 counts as decades ago, so the check runs.
        if (Duration.between(Instant.ofEpochSecond(preferences.lastIgnoreDate), Instant.now()) > VERSION_UPDATE_INTERVAL) {
            disposables += versionApiService.version()
                    .subscribeOn(schedulers.io)
                    .subscribe({
                        // The installed app's version, as its manifest gives it.
                        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                                .split(".")
                                .map { it.toInt() }
                                .toMutableList()
                        // A two-part version such as "2.1" gets revision 0, so indexing [2] below
                        // does not fail.
                        if (currentVersion.size == 2) currentVersion.add(0)
                        val currentVersionMajor = currentVersion[0]
                        val currentVersionMinor = currentVersion[1]
                        val currentVersionRevision = currentVersion[2]

                        // Each part is offset so it keeps a fixed digit count and the
                        // concatenation compares part by part. For example, 2.1.0 gives
                        // "1002"+"101"+"10" = 100210110 and 2.2.0 gives 100210210. This holds
                        // while the minor part stays below 900 and the revision below 90.
                        val currentVersionString = "${1000 + currentVersionMajor}" + "${100 + currentVersionMinor}" + "${10 + currentVersionRevision}"
                        val latestVersionString = "${1000 + it.versionMajor}" + "${100 + it.versionMinor}" + "${10 + it.versionPatch}"
                        if (currentVersionString.toInt() < latestVersionString.toInt()) {
                            // These callbacks have no observeOn, so the listener can be invoked on
                            // the io scheduler thread.
                            route = ToVersionUpdate(it.mandatoryUpdate)
                        } else {
                            checkForNewFeatures()
                        }
                    }, {
                        // A failed version fetch still falls through to the features check, so the
                        // user is not left without a route.
                        checkForNewFeatures()
                        Timber.e(it, "Failed fetching version check info")
                    })
        } else {
            checkForNewFeatures()
        }
    }

    /**
     * Checks is user last feature shown, check if new features exist.
     * If new features exist route is set to [ToFeature], if not
     * route is set to be processed by [checkHighlights]
     */
    private fun checkForNewFeatures() {
        disposables += featuresRepository
                .getFeatures(preferences.lastFeatureShown, localeHelper.getDeviceLocale().language)
                .subscribeOn(schedulers.io)
                .subscribe({
                    if (it.isNotEmpty()) {
                        route = ToFeature
                    } else {
                        checkHighlights()
                    }
                }, {
                    checkHighlights()
                    Timber.e(it, "Get new features failed")
                })
    }

    /**
     * Checks is it time to show full highlight and if there are any.
     * Route is navigated to [ToHighlight] if there are any full highlights
     * or route is navigated to [NoRoute] if it is not yet time to show one
     */
    private fun checkHighlights() {
        if (Duration.between(Instant.ofEpochSecond(preferences.lastFullHighlightDate), Instant.now()) > FULL_HIGHLIGHT_INTERVAL) {
            disposables += highlightRepository.getHighlightsBySize(HighlightSize.FULL)
                    .subscribeOn(schedulers.io)
                    .distinctUntilChanged()
                    .subscribe({
                        // An empty highlight list leaves the route unchanged rather than setting
                        // NoRoute.
                        if (it.isNotEmpty()) route = ToHighlight
                    }, {
                        Timber.e(it)
                    })
        } else {
            route = NoRoute
        }
    }

    fun addRouteListener(callback: (Route) -> Unit){
        this.listener = callback
        // The observable delegate only fires on assignment, so a new listener gets the current
        // route right away.
        callback.invoke(route)
    }

    /**
     * Removes disposables and resets the listener.
     */
    fun stop() {
        this.listener = null
        // clear(), unlike dispose(), keeps the composite usable for this singleton's later
        // subscriptions.
        disposables.clear()
    }

    companion object {
        /**
         * Interval to show version dialog
         */
        val VERSION_UPDATE_INTERVAL = Duration.ofHours(2)


        /**
         * Interval to show full highlight every n min
         */
        val FULL_HIGHLIGHT_INTERVAL = Duration.ofMinutes(15)

    }

}
