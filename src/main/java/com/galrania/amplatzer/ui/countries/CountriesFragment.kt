/*
 * Shows the country list from CountriesViewModel with a search field, a no-results label and a
 * toolbar info button that opens the availability screen. Typed text goes to viewModel.search, and
 * row taps go to onCountrySelected and are also logged to analytics. Every state change reaches
 * invalidate, which refreshes the list and the label. One-shot events from the state's viewEvent
 * either navigate or open a password dialog; a correct entry there calls
 * onValidPasswordForAbbotCountry.
 */
package com.galrania.amplatzer.ui.countries

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class CountriesFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * fragmentViewModel scopes the view model to this fragment, so it survives view recreation.
     */
    private val viewModel: CountriesViewModel by fragmentViewModel()

    /**
     * Assigned in onViewCreated; invalidate reads it to submit each new list.
     */
    private var adapter: CountriesAdapter by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Yields null when there is no container, leaving the fragment without a view.
        return container?.inflate(R.layout.fragment_countries)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, not per view, so the subscription is registered once for the
        // fragment; uniqueOnly keeps an unchanged event from being handled twice, and a null event
        // is ignored.
        viewModel.selectSubscribe(CountriesViewState::viewEvent, uniqueOnly()) { it?.let(::handleViewEvents) }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.select_country)
        view.findViewById<ImageView>(R.id.iv_toolbar_info).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.iv_toolbar_info).setOnClickListener {
            findNavController().navigate(R.id.action_countriesFragment_to_availabilityFragment)
        }
        // On a tap, the view model hears of the choice first, then the analytics event is sent
        // with the country's ISO code formatted into its label.
        adapter = CountriesAdapter {
            viewModel.onCountrySelected(it)
            analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                getString(R.string.analytics_action_select),
                getString(R.string.analytics_selected_country, it.countryIso))
        }
        // The view is rebuilt with its layout, so this decoration does not pile up when
        // onViewCreated runs again.
        view.findViewById<RecyclerView>(R.id.rv_countries)
            .addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        view.findViewById<RecyclerView>(R.id.rv_countries).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.rv_countries).adapter = adapter

        view.findViewById<TextInputEditText>(R.id.et_search_input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text after every change, not just the edited part, so
                // the view model always searches the full query.
                viewModel.search(s.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to this screen from another one logs the screen name
        // again.
        analyticsUtil.trackScreenName(getString(R.string.analytics_regions))
    }

    private fun handleViewEvents(event: ViewEvent) {
        when (event) {
            is NavigateToDisclaimer -> {
                findNavController().navigate(R.id.action_countriesFragment_to_disclaimerFragment)
            }
            is NavigateBackToSettings -> {
                findNavController().navigate(R.id.action_countriesFragment_to_settingsFragment)
            }
            is ShowPasswordDialog -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.dialog_title)
                    // The dialog stays open until a matching password is entered or it is cancelled
                    noAutoDismiss()
                    input(inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        hintRes = R.string.password_hint)
                    // A wrong entry leaves the dialog open and shows an error on the field; a
                    // match with the abbot_password string resource closes the dialog before
                    // telling the view model.
                    positiveButton(R.string.dialog_ok_button) {
                        val password = getInputField().text.toString()
                        if (password == getString(R.string.abbot_password)) {
                            it.dismiss()
                            viewModel.onValidPasswordForAbbotCountry()
                        } else {
                            getInputField().error = getString(R.string.dialog_wrong_password)
                        }
                    }
                    negativeButton(R.string.dialog_cancel) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    /**
     * MvRx calls this after state changes; requireView throws if the fragment has no view at that
     * moment.
     */
    override fun invalidate() = withState(viewModel) { state ->
        requireView().findViewById<TextView>(R.id.tv_no_results).visibility =
            if (state.noSearchResults) View.VISIBLE else View.GONE
        // submitList lets the adapter diff against the shown list, so a search only rebinds the
        // rows that change.
        adapter.submitList(state.countries)
    }
}
