/*
 * OkHttp interceptor that sets the Accept-Language header on every request to the device's default
 * locales, replacing any value already set.
 */
package com.galrania.amplatzer.util.network

import android.os.Build
import android.os.LocaleList
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", getLanguage()).build()
        )
    }

    private fun getLanguage(): String {
        // From API 24 the full locale list is sent as comma-separated tags, such as en-US,de-DE.
        // Older devices send only the language code, such as en.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().toLanguageTags()
        } else {
            return Locale.getDefault().language
        }
    }
}
