/*
 * Shows a grid of product categories, optionally topped by a highlight item, and reacts to the
 * data import status. onViewCreated builds the adapter, the grid and the click handlers. After
 * that, each state change from the view model reaches invalidate, which merges the highlight and
 * the categories into one list. invalidate then switches between the grid, the empty text, the
 * old-data dialog and the import-error panel. A shared-preferences listener, alive from
 * onCreateView to onDestroyView, asks the view model to recheck the import status whenever the
 * last import date changes, and onPause reports an expanded highlight as displayed.
 */
package com.galrania.amplatzer.ui.categories

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galrania.amplatzer.R
import com.galrania.amplatzer.util.adapter.AdapterItem
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.db.model.HighlightAndProduct
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.repository.preferences.LAST_IMPORT_DATE
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailArgs
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.amplatzer.util.GridDividerDecoration
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_main.view.*

class CategoriesFragment : BaseMvRxFragment(), Injectable {

    @Inject
    lateinit var preferences: PreferencesDataSource

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    // Assigned only in onViewCreated; both the span lookup and invalidate read it, so they rely on
    // the view having been created first.
    private var adapter: CategoriesAdapter by autoCleared()
    internal val viewModel: CategoriesViewModel by fragmentViewModel(CategoriesViewModel::class)
    // Kept so invalidate can tell whether an old-data dialog is already showing, and so
    // onDestroyView can dismiss it.
    private var alertDialog: MaterialDialog? = null

    // Built once, so the same instance is passed to register and unregister. SharedPreferences
    // matches listeners by identity, so a fresh instance in onDestroyView would never be removed.
    private val prefsListener by lazy(LazyThreadSafetyMode.NONE) {
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                // Only the last-import-date key triggers a recheck; changes to any other key are
                // ignored.
                LAST_IMPORT_DATE -> viewModel.checkImportStatus()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister call in onDestroyView, so the listener lives exactly as long
        // as the view.
        preferences.prefs.registerOnSharedPreferenceChangeListener(prefsListener)
        // When container is null, the ?. call returns null and the fragment gets no view.
        return container?.inflate(R.layout.fragment_main)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is turned off; the indicator only mirrors isLoading, set in invalidate.
        requireView().srl_progress.isEnabled = false
        requireView().srl_progress.setColorSchemeResources(R.color.colorAccent)

        requireView().toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().tv_toolbar_title.text = getString(R.string.title_categories)

        // The id travels under MvRx.KEY_ARG, wrapped in the destination's args class, which is
        // where the destination fragment reads it.
        val onClick = { categoryId: Int ->
            findNavController().navigate(
                R.id.action_categoriesFragment_to_categoryDetailFragment,
                bundleOf(MvRx.KEY_ARG to CategoryDetailArgs(categoryId))
            )
        }
        val onProductClick = { productId: Int ->
            findNavController().navigate(
                R.id.action_categoriesFragment_to_productDetailFragment,
                bundleOf(MvRx.KEY_ARG to ProductDetailArgs(productId))
            )
        }

        // The press event at the end is tracked for every highlight type, even when nothing is
        // opened.
        val onHighlightClick = { highlightAndProduct: HighlightAndProduct ->
            val highlight = highlightAndProduct.highlight
            val product = highlightAndProduct.product
            when (highlight.navigation?.type) {
                HighlightNavType.URL -> {
                    val url = highlight.navigation.link
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        analyticsUtil.trackEvent(
                            getString(R.string.analytics_cat_outbound),
                            getString(R.string.analytics_action_open),
                            url
                        )
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The intent is started only when at least one activity can handle it; the
                        // == true check treats a null package manager or result as "no handler".
                        if (requireActivity().packageManager?.queryIntentActivities(intent, 0)
                                ?.toList()
                                ?.isNotEmpty() == true
                        ) {
                            startActivity(intent)
                        }
                    }
                }
                // A PRODUCT highlight with no attached product does nothing.
                HighlightNavType.PRODUCT -> product?.let {
                    findNavController().navigate(
                        R.id.action_categoriesFragment_to_productDetailFragment,
                        bundleOf(MvRx.KEY_ARG to ProductDetailArgs(product.id))
                    )
                }
                else -> null
            }
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_ui_action),
                getString(R.string.analytics_action_press),
                getString(R.string.analytics_highlight_goto, highlight.title)
            )
        }

        // The flag is stored in the view model, which invalidate and onPause then read through
        // getCollapseState.
        val onCollapseToggle = { collapsed: Boolean ->
            viewModel.collapseHighlight(collapsed)
            analyticsUtil.trackEvent(
                getString(R.string.analytics_cat_ui_action),
                getString(R.string.analytics_action_press),
                getString(R.string.analytics_highlight_toggle)
            )
        }
        // getCollapseState supplies the initial collapsed state. Later toggles go through
        // onCollapseToggle to the view model.
        adapter = CategoriesAdapter(
            onClick,
            onProductClick,
            onHighlightClick,
            onCollapseToggle,
            viewModel.getCollapseState()
        )

        requireView().rv_product_categories.adapter = adapter

        // The same span count feeds both the span lookup and the divider decoration, so they agree
        // on the number of columns. For example, a landscape tablet has a full-width highlight row
        // and four category cells per row.
        val spanCount =
            if (resources.getBoolean(R.bool.is_landscape_tablet)) 4 else 2

        requireView().rv_product_categories.layoutManager =
            GridLayoutManager(requireContext(), spanCount).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A highlight fills the whole row, a category takes a single cell
                    override fun getSpanSize(position: Int): Int {
                        // Reads the view type from the adapter, so the span sizes follow the
                        // current submitted list.
                        return when (adapter.getItemViewType(position)) {
                            AdapterItem.HIGHLIGHT_ITEM -> spanCount
                            AdapterItem.PRODUCT_ITEM -> 1
                            else -> -1
                        }
                    }
                }
            }

        requireView().rv_product_categories.addItemDecoration(
            GridDividerDecoration(
                spanCount, resources.getDimensionPixelSize(R.dimen.grid_spacing)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from a detail screen.
        analyticsUtil.trackScreenName(getString(R.string.analytics_categories))
    }

    override fun invalidate() {
        withState<CategoriesViewModel, MainViewState, Unit>(viewModel) {
            // The highlight, if present, goes first so it takes the full top row; the categories
            // follow it.
            val combined = mutableListOf<AdapterItem>()
            it.highlight?.let { highlight ->
                combined += highlight
                // This display event fires on every invalidate while the highlight is expanded, so
                // one visit can send it many times.
                if (!viewModel.getCollapseState()) {
                    analyticsUtil.trackEvent(
                        getString(R.string.analytics_cat_ui_view),
                        getString(R.string.analytics_action_display),
                        getString(R.string.analytics_highlight_small, highlight.highlight.title)
                    )
                }
            }

            combined += it.categories
            // toList hands the adapter a new list rather than the mutable builder.
            adapter.submitList(combined.toList())

            requireView().srl_progress.isRefreshing = it.isLoading
            // Disabled while loading, so retryImport cannot be triggered again during a running
            // import.
            requireView().btn_retry.isEnabled = !it.isLoading

            when (it.status) {
                Status.OK -> {
                    requireView().rv_product_categories.visibility = View.VISIBLE
                    requireView().iv_warning.visibility = View.GONE
                    requireView().tv_empty.visibility = View.GONE
                    requireView().btn_retry.visibility = View.GONE
                    alertDialog?.dismiss()
                    // The empty message appears only once loading has finished; while loading, an
                    // empty grid stays visible with the spinner.
                    if (it.categories.isEmpty() && !it.isLoading) {
                        requireView().rv_product_categories.visibility = View.GONE
                        requireView().tv_empty.setText(R.string.no_results_msg)
                        requireView().tv_empty.visibility = View.VISIBLE
                    }
                }
                // OLD_DATA leaves the visibility of the grid and panels as the previous status set
                // them.
                Status.OLD_DATA -> {
                    when (it.isLoading) {
                        true -> {
                            // While a retry is loading, the dialog is closed. If the status is
                            // still OLD_DATA once loading ends, the else branch shows a new one.
                            alertDialog?.dismiss()
                        }
                        else -> {
                            // Builds a dialog only when none exists or the previous one is no
                            // longer showing, so repeated invalidates do not stack dialogs.
                            if (alertDialog == null || alertDialog?.isShowing == false) {
                                alertDialog =
                                    MaterialDialog(requireContext()).title(R.string.old_data_tittle)
                                        .message(R.string.old_data_msg)
                                        .positiveButton(R.string.retry) { dialog ->
                                            viewModel.retryImport()
                                            dialog.dismiss()
                                        }
                                        .negativeButton(R.string.dialog_cancel) { dialog ->
                                            dialog.dismiss()
                                        }

                                alertDialog?.show()
                            }
                        }
                    }
                }
                // btn_retry is shown here and hidden again by the OK branch once an import
                // succeeds.
                Status.IMPORT_ERROR -> {
                    requireView().rv_product_categories.visibility = View.GONE
                    requireView().iv_warning.visibility = View.VISIBLE
                    requireView().tv_empty.setText(R.string.import_failed_msg)
                    requireView().tv_empty.visibility = View.VISIBLE
                    requireView().btn_retry.visibility = View.VISIBLE
                    // Reassigned on each invalidate; the new listener replaces the old one.
                    requireView().btn_retry.setOnClickListener {
                        viewModel.retryImport()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        preferences.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
        // The old-data dialog goes with the view; invalidate shows a new one while data is old.
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onPause() {
        super.onPause()
        // The highlight is marked as displayed only if it is expanded when the user leaves the
        // screen; a collapsed highlight is never reported.
        withState(viewModel) {
            it.highlight?.run {
                if (!viewModel.getCollapseState()) {
                    viewModel.updateDisplayed(highlight.id)
                }
            }
        }
    }
}
