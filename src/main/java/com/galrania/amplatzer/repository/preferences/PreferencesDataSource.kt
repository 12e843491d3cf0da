/*
 * Contract for persisted app settings, backed by the SharedPreferences exposed as prefs. Every
 * property is read and writable, and lastImportDate is the only nullable one.
 */
package com.galrania.amplatzer.repository.preferences

import android.content.SharedPreferences
import org.threeten.bp.OffsetDateTime

interface PreferencesDataSource {
    val prefs: SharedPreferences
    var prefLanguage: String
    var selectedCountry: String
    var userAgreedToDisclaimer: Boolean
    var lastIgnoreDate: Long
    var lastFullHighlightDate: Long
    var printButtonShown: Boolean
    var hideSmallHighlight: Boolean
    var confirmationShown: Boolean
    var buildNumber: Int
    var lastFeatureShown: Int
    var lastImportDate: OffsetDateTime?
}
