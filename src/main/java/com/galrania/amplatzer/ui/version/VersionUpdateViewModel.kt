/*
 * Saves the current time, in whole seconds since the epoch, as the preference lastIgnoreDate
 * whenever the update prompt is ignored.
 */
package com.galrania.amplatzer.ui.version

import androidx.lifecycle.ViewModel
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import javax.inject.Inject
import org.threeten.bp.Instant

class VersionUpdateViewModel @Inject constructor(
    private val preferences: PreferencesDataSource
) : ViewModel() {

    fun updateLastIgnoreDate() {
        preferences.lastIgnoreDate = Instant.now().epochSecond
    }
}
