/*
 * Records through the injected preferences source that the confirmation screen was answered;
 * onOkClicked only sets the flag to true.
 */
package com.galrania.amplatzer.ui.confirmation

import androidx.lifecycle.ViewModel
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import javax.inject.Inject

class PhysicianConfirmationViewModel @Inject constructor(
  private val preferences: PreferencesDataSource
) : ViewModel() {

  fun onOkClicked() {
    preferences.confirmationShown = true
  }
}
