/*
 * Shows a product selector as a list in one RecyclerView and forwards user actions to the view
 * model, which holds that list in its state. onViewCreated builds the adapter with four callbacks:
 * measurement input, dropdown choice, row click and sizing-table open. The first two log an
 * analytics event and pass their values to the view model, and a row click navigates to the model
 * detail screen with its ids as MvRx arguments. invalidate redraws the toolbar, image and list
 * from the current state. onResume and onPause open and close a subscription that logs the screen
 * name.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import android.app.Activity
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.ui.productDetail.BaseProductFragment
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_product_detail.*
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SelectorFragment : BaseProductFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    private val viewModel: SelectorViewModel by fragmentViewModel()

    private var adapter: SelectorAdapter<AbstractFlexibleItem<*>> by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.fragment_product_detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list; rows only appear once invalidate passes it the
        // state's content.
        adapter = SelectorAdapter(
            emptyList(), { measurement1, measurement2, measurement3 ->
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_label_calculate)
                )
                // The keyboard is hidden before the view model recomputes, using the list's window
                // token so no focused view has to be looked up.
                dismissKeyboard(rv_product_details.windowToken)
                viewModel.handleInput(measurement1, measurement2, measurement3)
            }, { value ->
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_label_calculate)
                )
                // This callback logs the same calculate label as the measurement callback before
                // passing the chosen value on.
                viewModel.handleDropdown(value)
            },
            { productId, contentId, index ->
                modelDetailRowClicked(productId, contentId, index)
            },
            {
                // This callback only records an analytics event and does nothing else in this
                // class.
                analyticsUtil.trackEvent(
                    getString(R.string.analytics_cat_ui_action),
                    getString(R.string.analytics_action_press),
                    getString(R.string.analytics_label_open_sizing_table)
                )
            })
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true)

        // Sticky headers get an elevation of 5 everywhere except where the landscape-tablet flag
        // resource is true.
        if(!resources.getBoolean(R.bool.is_landscape_tablet)) {
            adapter.setStickyHeaderElevation(5)
        }

        rv_product_details.layoutManager = LinearLayoutManager(requireContext())
        rv_product_details.setHasFixedSize(false)
        rv_product_details.adapter = adapter
    }

    private fun modelDetailRowClicked(productId: Int, contentId: Int, rowIndex: Int){
        // The ids and row index travel as one ProductModelDetailArgs under MvRx.KEY_ARG, which the
        // destination's state reads.
        findNavController().navigate(
            R.id.action_selectorFragment_to_productModelDetailFragment,
            bundleOf(
                MvRx.KEY_ARG to ProductModelDetailArgs(productId, contentId, rowIndex)
            )
        )
    }

    private fun dismissKeyboard(windowToken: IBinder) {
        val imm =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If there is no activity or no input service, the safe calls make this do nothing; flag 0
        // asks for no special hide behaviour.
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Made at each resume and released at pause, so returning to the screen adds no second one.
     */
    private var screenNameSubscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        screenNameSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // The callback runs when info changes; a null info is skipped, so no screen name is logged
        // until product info loads.
        screenNameSubscription = viewModel.selectSubscribe(SelectorViewState::info) {
            it?.let {
                analyticsUtil.trackScreenName(getString(R.string.analytics_product_selector, it.title))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard on stop keeps it from staying open after the user leaves this
        // screen.
        dismissKeyboard(rv_product_details.windowToken)
    }

    override fun invalidate() {
        withState(viewModel){ state ->
            state.info?.let {
                // The toolbar and app bar only change when info is present, and the bar collapses
                // without animation.
                tv_toolbar_title.text = it.shortTitle
                it.setupProductImage(true)
                abl_collapsing_parent.setExpanded(false, false)
            }

            // The list is refreshed on every call, even without info; false turns off the
            // adapter's update animation.
            adapter.updateDataSet(state.content, false)
        }
    }

}
