/*
 * Shows a searchable product list: every text change in the input goes to the view model as a
 * query and to analytics, and invalidate renders each new state into the adapter and the
 * no-results label. Tapping a product hides the keyboard, then opens the detail screen with that
 * product's id.
 */
package com.galrania.amplatzer.ui.search

import android.app.Activity
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.android.synthetic.main.fragment_search.view.*
import javax.inject.Inject

class SearchFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var preferences: PreferencesDataSource

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil
    
    private val viewModel: SearchViewModel by fragmentViewModel()

    /**
     * Assigned in onViewCreated; invalidate submits each new product list to it.
     */
    private var adapter: SearchAdapter by autoCleared<SearchAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflate(R.layout.fragment_search)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Setup Title
        requireView().tv_toolbar_title.text = getString(R.string.nav_all_products)

        // The adapter gets the selected country once, when the view is created.
        adapter =
            SearchAdapter(preferences.selectedCountry, { productId ->
                // Close Keyboard before navigating
                dismissKeyboard(requireView().rv_product_search.windowToken)
                // The id is wrapped in ProductDetailArgs under MvRx.KEY_ARG, the key from which
                // MvRx builds the next screen's initial state.
                findNavController().navigate(
                    R.id.action_searchFragment_to_productDetailFragment,
                    bundleOf(MvRx.KEY_ARG to ProductDetailArgs(productId))
                )
            })
        requireView().rv_product_search.adapter = adapter

        // Phones get a single column with dividers; tablets get a grid.
        if (resources.getBoolean(R.bool.is_phone)) {
            val layoutManager = LinearLayoutManager(requireContext())
            requireView().rv_product_search.layoutManager = layoutManager
            requireView().rv_product_search.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        } else {
            // Landscape tablets show 3 columns, portrait tablets 2.
            val spanCount =
                if (resources.getBoolean(R.bool.is_landscape_tablet)) 3 else 2
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            requireView().rv_product_search.layoutManager = layoutManager
        }

        requireView().et_search_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Runs on each change, deletions included, so every keystroke starts a repository
            // query; an emptied field sends an empty query, which lists all products again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.search(s.toString())
                analyticsUtil.trackSearch(s.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, not only on first display.
        val tabName = getString(R.string.analytics_selector)
        analyticsUtil.trackScreenName(tabName)
    }

    /**
     * Does nothing without an activity or if the service is not an InputMethodManager.
     */
    private fun dismissKeyboard(windowToken: IBinder) {
        activity?.getSystemService(Activity.INPUT_METHOD_SERVICE)?.let {
            (it as? InputMethodManager)?.hideSoftInputFromWindow(
                windowToken,
                0
            )
        }
    }

    /**
     * MvRx calls this on state changes; the whole list is replaced, and the label shows only when
     * the view model flagged an empty result for a non-empty query.
     */
    override fun invalidate() = withState(viewModel) {
        //Add Product to recycler view
        adapter.submitList(it.products)

        requireView().tv_no_results.visibility = if (it.noSearchResults) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
