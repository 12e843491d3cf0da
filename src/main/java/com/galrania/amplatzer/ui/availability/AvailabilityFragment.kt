/*
 * Shows a read-only screen listing the countries text held in the availability view model's state,
 * with an OK button that leaves the screen. The view model fills the state, and MvRx calls
 * invalidate whenever the state changes so the text view follows it.
 */
package com.galrania.amplatzer.ui.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.android.synthetic.main.fragment_availability.view.*
import javax.inject.Inject

class AvailabilityFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    private val viewModel by fragmentViewModel(AvailabilityViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflate(R.layout.fragment_availability)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pressing OK pops the navigation back stack, returning to the previous destination.
        this.view!!.b_ok.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on every resume, not just on first creation.
        analyticsUtil.trackScreenName(getString(R.string.analytics_availability))
    }

    override fun invalidate() {
        // withState reads the current state snapshot, and the joined country string is written
        // straight into the text view.
        withState(viewModel) { viewState ->
            view!!.tv_countries.text = viewState.countries
        }
    }
}
