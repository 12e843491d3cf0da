/*
 * Shows the details of one product model as a list with sticky headers and wires the list's
 * callbacks to navigation, a label dialog and analytics events. onViewCreated builds the adapter
 * and listens for the view model's note event. onResume asks the view model for product info and
 * subscribes to that info to report the screen name, and onPause disposes that subscription.
 * invalidate pushes each new state into the adapter and the toolbar.
 */
package com.galrania.amplatzer.ui.productDetail.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.ui.label.LabelImageDialogFragment
import com.galrania.amplatzer.ui.note.NoteArgs
import com.galrania.amplatzer.ui.productDetail.BaseProductFragment
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalArgs
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailArgs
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

class ProductModelDetailFragment : BaseProductFragment(), Injectable {

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    val viewModel: ProductModelDetailViewModel by fragmentViewModel()
    /**
     * Set in onViewCreated and read by invalidate, so it is meant to be used only while the view
     * exists.
     */
    private var adapter: ProductModelAdapter<AbstractFlexibleItem<*>> by autoCleared()

    /**
     * With a null container the safe call yields null, so the fragment has no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(R.layout.fragment_product_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ProductModelAdapter(
            emptyList(),
            relatedProductCallback = { productId: Int, rowIndex: Int, sectionIndex: Int -> relatedProductClicked(productId, rowIndex, sectionIndex) },
            isiExpandedCallback = {
                analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                                         getString(R.string.analytics_action_press),
                                         getString(R.string.analytics_label_open_isi))
            },
            backToSizingTableCallBack = { findNavController().popBackStack() },
            trackSizingTableCallback = {
                analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action),
                                         getString(R.string.analytics_action_press),
                                         getString(R.string.analytics_label_open_sizing_table))
            },
            noteCallback= { viewModel.onNoteSelected() },
            mrConditionalCallback = {
                withState(viewModel) {
                    // withState reads productId from the state current at click time, so the MR
                    // conditional screen opens for the model now shown.
                    findNavController().navigate(
                        R.id.action_productModelDetailFragment_to_mrConditionalFragment,
                        bundleOf(MvRx.KEY_ARG to MrConditionalArgs(it.productId))
                    )
                }
            },
            labelCallback = { imgRef: String ->
                val dialog = LabelImageDialogFragment()
                dialog.arguments = bundleOf(LabelImageDialogFragment.ARG_LABEL_NAME to imgRef)
                dialog.show(requireActivity().supportFragmentManager, "")
            }
        )
        // Headers are shown from the first layout and stick to the top while the list scrolls.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true)
        // Elevation is set only when the is_landscape_tablet resource is false, so sticky headers
        // are drawn flat on landscape tablets.
        if (!resources.getBoolean(R.bool.is_landscape_tablet)) {
            adapter.setStickyHeaderElevation(5)
        }
        rv_product_details.layoutManager = LinearLayoutManager(requireContext())
        // Passing false tells the RecyclerView that its size may change as the adapter's content
        // changes.
        rv_product_details.setHasFixedSize(false)
        rv_product_details.adapter = adapter

        viewModel.noteSelectedEvent.observe(viewLifecycleOwner, Observer {
            // getContentIfNotHandled is expected to return null for an event already taken, so one
            // tap opens the notes screen only once.
            it.getContentIfNotHandled()?.let { modelNoteData ->
                findNavController().navigate(
                    R.id.action_productModelDetailFragment_to_notesFragment,
                    bundleOf(
                        MvRx.KEY_ARG to NoteArgs(
                            modelNoteData.title,
                            modelNoteData.modelReorderNumber,
                            NoteType.TYPE_PRODUCT_MODEL
                        )
                    )
                )
            }
        })
    }


    /**
     * Made at each resume and released at pause, so returning to the screen adds no second one.
     */
    private var screenNameSubscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Ends the subscription made in onResume, so a later resume holds only its own
        // subscription.
        screenNameSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Info is requested again on every resume, not only on the first one.
        viewModel.getProductInfo()
        // The callback runs when info changes, and a null info tracks nothing.
        screenNameSubscription = viewModel.selectSubscribe(ProductModelDetailViewState::info) {
            it?.let { info ->
                analyticsUtil.trackScreenName(getString(R.string.analytics_product_model, info.title))
            }
        }
    }

    // A rowIndex of -1 opens the product itself, otherwise the selected model of it.
    private fun relatedProductClicked(productId: Int, rowIndex: Int, sectionIndex: Int) {
        // For example, rowIndex -1 opens the product detail for productId, while rowIndex 2 in
        // sectionIndex 0 reopens this screen with ProductModelDetailArgs(productId, 0, 2), with
        // the section given before the row.
        if (rowIndex == -1) {
            findNavController().navigate(
                R.id.action_productModelDetailFragment_to_productDetailFragment,
                bundleOf(MvRx.KEY_ARG to ProductDetailArgs(productId))
            )
        } else {
            findNavController().navigate(
                R.id.action_productModelDetailFragment_self,
                bundleOf(MvRx.KEY_ARG to ProductModelDetailArgs(productId, sectionIndex, rowIndex))
            )
        }
    }

    /**
     * Called when the state changes; the whole data set is replaced each time instead of being
     * patched.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            adapter.updateDataSet(state.content)
            // The toolbar and the image are left unchanged until info is loaded.
            state.info?.let { info ->
                tv_toolbar_title.text = info.shortTitle
                info.setupProductImage(false)
            }
        }
    }
}
