package com.galrania.amplatzer.repository.preferences

/**
 * These strings are the stored keys; changing one orphans values already saved under it.
 */
private const val LAST_UPDATE_IGNORE = "key_ignore"
private const val LAST_FULL_HIGHLIGHT = "key_last_full_highlight"
private const val PRINT_BUTTON_SHOWN = "key_print_button_shown"
private const val HIDE_SMALL_HIGHLIGHT = "key_hide_small_highlight"
private const val SELECTED_REGION = "key_region"
private const val DID_SEE_DISCLAIMER = "key_state"
private const val SELECTED_COUNTRY = "key_country"
private const val PREF_LANGUAGE = "pref_language"
/**
 * Public, unlike the other keys, so code outside this file can use it.
 */
const val LAST_IMPORT_DATE = "last_import_date"
private const val CONFIRMATION_SHOWN = "key_confirmation_shown"
private const val BUILD_NUMBER = "key_build_number"
private const val PREF_LAST_FEATURE_BUILD_NO = "key_last_feature_no"
