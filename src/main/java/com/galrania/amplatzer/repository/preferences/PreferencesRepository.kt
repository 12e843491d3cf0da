/*
 * Implements the settings contract by mapping each property to its own key in the default
 * SharedPreferences. Getters fall back to fixed defaults (an empty string, false, 0, or null for
 * the import date), so a key that was never written still yields a value. Setters write through
 * apply(), which updates the in-memory values at once and persists them in the background. The
 * import date is stored as its toString() text and read back with OffsetDateTime.parse. Setting it
 * to null passes null to putString, which removes the key, so the getter returns null again.
 */
package com.galrania.amplatzer.repository.preferences

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.threeten.bp.OffsetDateTime

private const val LAST_UPDATE_IGNORE = "key_ignore"
private const val LAST_FULL_HIGHLIGHT = "key_last_full_highlight"
private const val PRINT_BUTTON_SHOWN = "key_print_button_shown"
private const val HIDE_SMALL_HIGHLIGHT = "key_hide_small_highlight"
private const val SELECTED_REGION = "key_region"
private const val DID_SEE_DISCLAIMER = "key_state"
private const val SELECTED_COUNTRY = "key_country"
private const val PREF_LANGUAGE = "pref_language"
/**
 * The only key visible outside this file, so other code can read or watch the import date through
 * prefs directly.
 */
const val LAST_IMPORT_DATE = "last_import_date"
private const val CONFIRMATION_SHOWN = "key_confirmation_shown"
private const val BUILD_NUMBER = "key_build_number"
private const val PREF_LAST_FEATURE_BUILD_NO = "key_last_feature_no"

/**
 * [PreferencesDataSource] on the app's default SharedPreferences.
 */
class PreferencesRepository(application: Application) : PreferencesDataSource {

    /**
     * Resolved once at construction, and every property reads and writes this same instance.
     */
    override val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * The elvis fallback turns a null from getString into an empty string, so callers always
     * receive a non-null String.
     */
    override var prefLanguage: String
        get() = prefs.getString(PREF_LANGUAGE, "") ?: ""
        set(value) = prefs.edit().putString(PREF_LANGUAGE, value).apply()

    override var selectedCountry: String
        get() = prefs.getString(SELECTED_COUNTRY, "") ?: ""
        set(value) = prefs.edit().putString(SELECTED_COUNTRY, value).apply()

    override var userAgreedToDisclaimer: Boolean
        get() = prefs.getBoolean(DID_SEE_DISCLAIMER, false)
        set(value) = prefs.edit().putBoolean(DID_SEE_DISCLAIMER, value).apply()

    /**
     * Zero means no date has been stored yet, and lastFullHighlightDate below uses the same
     * convention.
     */
    override var lastIgnoreDate: Long
        get() = prefs.getLong(LAST_UPDATE_IGNORE, 0)
        set(value) = prefs.edit().putLong(LAST_UPDATE_IGNORE, value).apply()

    override var lastFullHighlightDate: Long
        get() = prefs.getLong(LAST_FULL_HIGHLIGHT, 0)
        set(value) = prefs.edit().putLong(LAST_FULL_HIGHLIGHT, value).apply()

    override var printButtonShown: Boolean
        get() = prefs.getBoolean(PRINT_BUTTON_SHOWN, false)
        set(value) = prefs.edit().putBoolean(PRINT_BUTTON_SHOWN, value).apply()

    override var hideSmallHighlight: Boolean
        get() = prefs.getBoolean(HIDE_SMALL_HIGHLIGHT, false)
        set(value) = prefs.edit().putBoolean(HIDE_SMALL_HIGHLIGHT, value).apply()

    override var confirmationShown: Boolean
        get() = prefs.getBoolean(CONFIRMATION_SHOWN, false)
        set(value) = prefs.edit().putBoolean(CONFIRMATION_SHOWN, value).apply()

    /**
     * Zero until first written, as with lastFeatureShown, so a fresh install reads 0 for both.
     */
    override var buildNumber: Int
        get() = prefs.getInt(BUILD_NUMBER, 0)
        set(value) = prefs.edit().putInt(BUILD_NUMBER, value).apply()

    override var lastFeatureShown: Int
        get() = prefs.getInt(PREF_LAST_FEATURE_BUILD_NO, 0)
        set(value) = prefs.edit().putInt(PREF_LAST_FEATURE_BUILD_NO, value).apply()

    /**
     * Null until the first import has stored a date.
     */
    override var lastImportDate: OffsetDateTime?
        get() = prefs.getString(LAST_IMPORT_DATE, null)?.let { OffsetDateTime.parse(it) }
        set(value) = prefs.edit().putString(LAST_IMPORT_DATE, value?.toString()).apply()
}
