/*
 * Timber tree that skips verbose, debug and info logs and records every other priority, such as
 * warnings and errors, in Crashlytics.
 */
package com.galrania.amplatzer.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return

        if (t == null)
            // With no throwable, the message is wrapped in a new Exception so it is still recorded
            // as a non-fatal report.
            FirebaseCrashlytics.getInstance().recordException(Exception(message))
        else
            FirebaseCrashlytics.getInstance().recordException(t)
    }
}
