/*
 * Shows the screen that asks who the user is and routes each answer. The physician and employee
 * buttons log an analytics event, mark the confirmation as shown through the view model, then
 * navigate to the categories screen. The other button only logs its event and opens a dialog, so
 * the user stays here. Screen views are logged on each resume.
 */
package com.galrania.amplatzer.ui.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.di.viewmodel.ViewmodelFactory
import com.galrania.util.extensions.inflate
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class PhysicianConfirmationFragment : Fragment(), Injectable {

  @Inject lateinit var analyticsUtil: AnalyticsUtil

  @Inject lateinit var viewModelFactory: ViewmodelFactory
  /**
   * Created lazily through the injected factory, so viewModelFactory must be injected before
   * viewModel is first read.
   */
  val viewModel by viewModels<PhysicianConfirmationViewModel> { viewModelFactory }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // A null container yields a null view, and then onViewCreated is not called.
    return container?.inflate(R.layout.fragment_confirmation)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<MaterialButton>(R.id.b_physician).setOnClickListener {
      analyticsUtil.trackEvent(
        getString(R.string.analytics_cat_ui_action),
        getString(R.string.analytics_action_press),
        getString(R.string.analytics_label_confirm_physician)
      )
      // The flag is saved before navigating away.
      viewModel.onOkClicked()
      findNavController().navigate(R.id.action_physicianConfirmationFragment_to_categoriesFragment)
    }

    requireView().findViewById<MaterialButton>(R.id.b_employee).setOnClickListener {
      analyticsUtil.trackEvent(
        getString(R.string.analytics_cat_ui_action),
        getString(R.string.analytics_action_press),
        getString(R.string.analytics_label_confirm_employee)
      )
      viewModel.onOkClicked()
      findNavController().navigate(R.id.action_physicianConfirmationFragment_to_categoriesFragment)
    }

    requireView().findViewById<Button>(R.id.b_other).setOnClickListener {
      analyticsUtil.trackEvent(
        getString(R.string.analytics_cat_ui_action),
        getString(R.string.analytics_action_press),
        getString(R.string.analytics_label_confirm_other)
      )
      MaterialDialog(requireContext()).apply {
        title(R.string.confirmation_txt)
        // With auto-dismiss off, button presses leave the dialog open, so the OK handler must
        // dismiss it itself.
        noAutoDismiss()
        positiveButton(R.string.dialog_ok_button) {
          it.dismiss()
        }
      }.show()
    }
  }

  override fun onResume() {
    super.onResume()
    // Placed in onResume so each return to this screen is logged again.
    analyticsUtil.trackScreenName(getString(R.string.analytics_confirmation))
  }
}
