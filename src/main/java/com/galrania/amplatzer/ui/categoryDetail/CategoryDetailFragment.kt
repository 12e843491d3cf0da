/*
 * Shows the products of one category: the view model's state supplies the toolbar title and
 * product list, and invalidate pushes them into the screen each time MvRx reports a change.
 * onViewCreated builds the adapter and layout once per view, sending product taps to the product
 * detail screen and the up arrow to back navigation. The is_phone resource decides between a
 * single-column list and a four-column grid. Between resume and pause, each category title is
 * reported to analytics as a screen name.
 */
package com.galrania.amplatzer.ui.categoryDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.amplatzer.util.GridDividerDecoration
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CategoryDetailFragment: BaseMvRxFragment(), Injectable {

    private val viewModel: CategoryDetailViewModel by fragmentViewModel()

    /**
     * Assigned in onViewCreated and read by invalidate, which hands it each new product list.
     */
    private var adapter: CategoryDetailAdapter by autoCleared()

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    @Inject
    lateinit var preferences: PreferencesDataSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_category_detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))


        // The country is read once, when the view is created; the click callback wraps the tapped
        // value in ProductDetailArgs and passes it as the MvRx argument under MvRx.KEY_ARG.
        adapter = CategoryDetailAdapter(preferences.selectedCountry) {
            findNavController().navigate(R.id.action_categoryDetailFragment_to_productDetailFragment, bundleOf(
                MvRx.KEY_ARG to ProductDetailArgs(it)))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_category_products).adapter = adapter

        // Phones get one column with divider lines between rows; otherwise four columns, and the 4
        // given to GridDividerDecoration must match the GridLayoutManager span count.
        if (resources.getBoolean(R.bool.is_phone)) {
            requireView().findViewById<RecyclerView>(R.id.rv_category_products).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.rv_category_products).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_category_products).layoutManager = GridLayoutManager(requireContext(), 4)
            requireView().findViewById<RecyclerView>(R.id.rv_category_products).addItemDecoration(
                GridDividerDecoration(4, resources.getDimensionPixelSize(R.dimen.grid_spacing)))
        }

        requireView().findViewById<ImageView>(R.id.iv_toolbar_up).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_toolbar_up).setOnClickListener { findNavController().navigateUp() }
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

        // selectSubscribe delivers the current title and then each change, so the screen name is
        // tracked again once the loaded title replaces the initial one.
        screenNameSubscription = viewModel.selectSubscribe(CategoryDetailViewState::categoryTitle) {
            analyticsUtil.trackScreenName(getString(R.string.analytics_category, it))
        }
    }

    /**
     * submitList replaces the adapter's list, and the title shows whatever the state holds,
     * including the value before loading finishes.
     */
    override fun invalidate() = withState(viewModel) {
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = it.categoryTitle
        adapter.submitList(it.products)
    }
}
