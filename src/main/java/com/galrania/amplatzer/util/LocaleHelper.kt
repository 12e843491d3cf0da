/*
 * Returns the first locale of the application's current resource configuration, which is the top
 * entry in the device's locale preference list.
 */
package com.galrania.amplatzer.util

import android.app.Application
import androidx.core.os.ConfigurationCompat
import com.galrania.amplatzer.testing.OpenForTesting
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@OpenForTesting
class LocaleHelper @Inject constructor(private val context: Application) {

    fun getDeviceLocale(): Locale {
        return ConfigurationCompat.getLocales(context.resources.configuration)[0]
    }
}
