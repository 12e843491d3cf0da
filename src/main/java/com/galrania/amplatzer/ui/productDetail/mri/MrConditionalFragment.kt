/*
 * Shows HTML content for a product in a WebView screen driven by MvRx state. The view model is
 * scoped to the fragment. The toolbar's up arrow navigates back. On each state change, invalidate
 * puts the info's short title in the toolbar and loads the state's content string as HTML.
 */
package com.galrania.amplatzer.ui.productDetail.mri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.galrania.amplatzer.R
import com.galrania.amplatzer.di.Injectable
import com.galrania.util.extensions.inflate
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import kotlinx.android.synthetic.main.fragment_webview.view.*

import timber.log.Timber

class MrConditionalFragment : BaseMvRxFragment(), Injectable {

    // region VIEWMODEL
    val viewModel: MrConditionalViewModel by fragmentViewModel()
    // endregion
    // region OVERRIDE METHODS
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = container?.inflate(R.layout.fragment_webview)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.iv_toolbar_up.visibility = View.VISIBLE
        this.view!!.iv_toolbar_up.setOnClickListener {
            // Pops this destination off the navigation back stack.
            findNavController().navigateUp()
        }
    }

    override fun invalidate(): Unit = withState(viewModel) {
        Timber.d("STATE: $it")
        // While info is still null, the toolbar title keeps whatever text it already had.
        it.info?.let { info ->
            view!!.tv_toolbar_title.text = info.shortTitle
        }
        // The WebView reloads the content on every invalidate, even when only the info changed.
        view!!.wv_content.loadData(it.content, "text/html", "utf-8")
    }

    // endregion

}
