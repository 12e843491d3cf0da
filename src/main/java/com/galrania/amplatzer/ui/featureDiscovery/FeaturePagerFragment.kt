/*
 * Runs a feature walkthrough in a ViewPager2 whose pages come from FeatureDiscoveryViewModel
 * state. Button taps become ViewAction objects passed to the view model's handleAction. Each state
 * change reaches invalidate, which redraws the pages, the current position, the skip button's
 * visibility and the next button's label. Because swiping is turned off, the pager moves only when
 * the state's featureIndex changes.
 */
package com.galrania.amplatzer.ui.featureDiscovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.views.CirclePageIndicator
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.button.MaterialButton

class FeaturePagerFragment : BaseMvRxFragment(), Injectable {

    private val viewModel: FeatureDiscoveryViewModel by fragmentViewModel()

    /**
     * Set in onViewCreated, and invalidate reads it, so invalidate relies on the view having been
     * created first.
     */
    var adapter: FeatureAdapter by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.fragment_features_pager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FeatureAdapter()
        requireView().findViewById<ViewPager2>(R.id.vp_features).adapter = adapter
        // With swiping off, page changes come only from setCurrentItem in invalidate, which keeps
        // the shown page in step with state.featureIndex.
        requireView().findViewById<ViewPager2>(R.id.vp_features).isUserInputEnabled = false
        requireView().findViewById<CirclePageIndicator>(R.id.cpi_indicator).setViewPager(requireView().findViewById(R.id.vp_features))
        requireView().findViewById<MaterialButton>(R.id.b_next).setOnClickListener {
            // Sends the page currently shown, not the state's index, with the action.
            viewModel.handleAction(NextFeature(requireView().findViewById<ViewPager2>(R.id.vp_features).currentItem))
        }
        requireView().findViewById<MaterialButton>(R.id.b_skip).setOnClickListener {
            viewModel.handleAction(SkipAll)
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.discoveryComplete)
            // Leaves the walkthrough by popping the back stack once the state marks discovery
            // complete.
            findNavController().popBackStack()
        adapter.submitList(state.features)
        requireView().findViewById<ViewPager2>(R.id.vp_features).setCurrentItem(state.featureIndex)

        requireView().findViewById<MaterialButton>(R.id.b_skip).visibility = if (state.skipAvailable) View.VISIBLE else View.GONE
        // On the last feature, the next button reads done instead of next.
        if (state.isLast())
            requireView().findViewById<MaterialButton>(R.id.b_next).text = getString(R.string.done)
        else
            requireView().findViewById<MaterialButton>(R.id.b_next).text = getString(R.string.next)
    }

}
