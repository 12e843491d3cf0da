/*
 * Shows one product's detail screen from MvRx view-model state and builds a printable HTML page
 * from that state. onResume asks the view model for product info and tracks the screen name.
 * invalidate then rebuilds the list adapter, wires the toolbar print icon, and starts a print
 * while state.printJobStarted is set. Printing goes from invalidate to printDocument, which fills
 * placeholders in the product HTML and loads it into an off-screen WebView. onPageFinished then
 * calls createWebPrintJob, which hands the page to PrintManager and calls onFinishPrint so the
 * state leaves print mode. webViewRef is shared across these steps and marks a page that is still
 * loading.
 */
package com.galrania.amplatzer.ui.productDetail.product

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.di.Injectable
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.label.LabelImageDialogFragment
import com.galrania.amplatzer.ui.note.NoteArgs
import com.galrania.amplatzer.ui.productDetail.BaseProductFragment
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalArgs
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailArgs
import com.galrania.amplatzer.ui.productDetail.selector.SelectorArgs
import com.galrania.amplatzer.util.AnalyticsUtil
import com.galrania.util.extensions.inflate
import com.galrania.util.fragment.autoCleared
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.afollestad.materialdialogs.MaterialDialog
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import java.util.Locale

import io.reactivex.disposables.Disposable
import javax.inject.Inject

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

import timber.log.Timber

class ProductDetailFragment : BaseProductFragment(), Injectable {
    /**
     * Scoped to this fragment; invalidate reads its state through withState, and the print flow
     * moves it in and out of print mode with onStartPrint and onFinishPrint.
     */
    val viewModel: ProductDetailViewModel by fragmentViewModel()
    /**
     * Non-null from the start of printDocument until onPageFinished has handed the page to the
     * printer; invalidate checks it so repeated state updates do not build a second page.
     */
    private var webViewRef: WebView? = null

    @Inject
    lateinit var preferences: PreferencesDataSource

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    private var colorAnim: ValueAnimator? = null

    /**
     * Built on first use, which is the first print; it supplies the localized medium-style text
     * for #print_date#.
     */
    private val formatter by lazy {
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
            .also { it.withLocale(Locale.getDefault()) }
    }

    /**
     * Assigned only in invalidate and only when the state has content, so it is read after that
     * point.
     */
    var adapter: ProductDetailAdapter<AbstractFlexibleItem<*>> by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager attaches the returned view; a
        // null container gives a null view.
        return container?.inflate(R.layout.fragment_product_detail, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The print icon is made visible only on this screen; invalidate sets its click handler
        // and its enabled state.
        requireView().findViewById<ImageView>(R.id.iv_toolbar_print).visibility = View.VISIBLE

        // A vertical linear list; setHasFixedSize(false) lets the RecyclerView's size follow the
        // adapter content.
        requireView().findViewById<RecyclerView>(R.id.rv_product_details).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        requireView().findViewById<RecyclerView>(R.id.rv_product_details).apply {
            setHasFixedSize(false)
        }
    }

    /**
     * Made at each resume and released at pause, so returning to the screen adds no second one.
     */
    private var screenNameSubscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Ends the screen-name subscription made in onResume, so no tracking callback runs while
        // the screen is paused.
        screenNameSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Requests product info; the result reaches invalidate and the subscription below through
        // the view-model state.
        viewModel.getProductInfo()
        // Fires when info changes and tracks the title through the analytics_product string; a
        // null info is skipped.
        screenNameSubscription = viewModel.selectSubscribe(ProductDetailViewState::info) { info ->
            info?.let {
                analyticsUtil.trackScreenName(getString(R.string.analytics_product, info.title))
            }
        }
        // Waits for the next layout pass so the print icon has its final position before the tap
        // target is drawn on it. The listener removes itself first, so each resume shows it at
        // most once.
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                showTapTargetView()
            }
        })
    }

    /**
     * Runs on every state change. It has three independent parts: rebuilding the list, wiring the
     * print icon from info and notes, and toggling print mode.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.content.isNotEmpty()) {
            // A new adapter replaces the old one on every invalidate that has content; with empty
            // content the previous adapter stays in place. Each lambda below answers one adapter
            // action in the constructor's parameter order.
            adapter = ProductDetailAdapter(
                state.content,
                this::relatedProductClicked,
                this::modelDetailRowClicked,
                {
                    analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_press), getString(R.string.analytics_label_open_isi))
                },
                fun(id: Int) {
                    // Opens the selector screen for the id passed by the adapter.
                    findNavController().navigate(
                        R.id.action_productDetailFragment_to_selectorFragment,
                        bundleOf(MvRx.KEY_ARG to SelectorArgs(id))
                    )
                },
                {
                    analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_press), getString(R.string.analytics_label_open_sizing_table))
                },
                {
                    // Notes are keyed by the product id as a string with TYPE_PRODUCT; a missing
                    // info gives an empty title.
                    val title = state.info?.shortTitle ?: ""
                    val type = state.id.toString()
                    findNavController().navigate(
                        R.id.action_productDetailFragment_to_notesFragment,
                        bundleOf(MvRx.KEY_ARG to NoteArgs(title, type, NoteType.TYPE_PRODUCT))
                    )
                },
                {
                    findNavController().navigate(
                        R.id.action_productDetailFragment_to_mrConditionalFragment,
                        bundleOf(MvRx.KEY_ARG to MrConditionalArgs(state.id))
                    )
                },
                {
                    // The label name passed by the adapter becomes ARG_LABEL_NAME for the image
                    // dialog.
                    val labelImgDialog = LabelImageDialogFragment().apply {
                        arguments = bundleOf(LabelImageDialogFragment.ARG_LABEL_NAME to it)
                    }
                    labelImgDialog.show(requireActivity().supportFragmentManager, "")
                }
            )

            // Headers are shown from the start and stay sticky; the header elevation is set only
            // when the device is not a landscape tablet.
            adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true)
            if (!resources.getBoolean(R.bool.is_landscape_tablet)) {
                adapter.setStickyHeaderElevation(5)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_product_details).adapter = adapter
        }

        state.info?.let { info ->
            requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = info.shortTitle
            info.setupProductImage(false)

            // With notes present, a dialog asks whether to print them; without notes, a tap prints
            // at once without notes. The listener is replaced on each invalidate, so it always
            // holds the latest info.
            if (state.notes.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_toolbar_print)
                    .setOnClickListener {
                        MaterialDialog(requireContext()).show {
                            title(R.string.print_dialog_title)
                            positiveButton(R.string.print_with_notes) {
                                viewModel.onStartPrint(true)
                                analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_print), info.title)
                            }
                            negativeButton(R.string.print_without_notes) {
                                viewModel.onStartPrint(false)
                                analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_print), info.title)
                            }
                        }
                    }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_toolbar_print)
                    .setOnClickListener {
                        viewModel.onStartPrint(false)
                        analyticsUtil.trackEvent(getString(R.string.analytics_cat_ui_action), getString(R.string.analytics_action_print), info.title)
                    }
            }
        }

        // The print icon stays disabled while printJobStarted is true; createWebPrintJob calls
        // onFinishPrint once the page has loaded. A page still loading is not built again.
        if (state.printJobStarted && state.info != null) {
            // Dashes become underscores, so for example "ab-01" gives "ab_01"; printDocument
            // applies the same replacement again, which changes nothing the second time.
            if (webViewRef == null) printDocument(state.info.productNumber, state.info.html, state.info.title, state.isi, state.info.imageRef.replace('-', '_'), state.includeNotesInPrint, state.notes)
            requireView().findViewById<ImageView>(R.id.iv_toolbar_print).isEnabled = false
        } else {
            // Re-enables the icon once onFinishPrint has cleared print mode, or whenever info is
            // missing.
            requireView().findViewById<ImageView>(R.id.iv_toolbar_print).isEnabled = true
        }
    }

    /**
     * Builds a fresh WebView on each call, fills every placeholder in the HTML, and loads the
     * result; printing starts only when the page finishes loading.
     */
    fun printDocument(productNumber: String, html: String, title: String, isi: List<ProductContent>, imageRef: String, includeNotesInPrint: Boolean, notes: List<Note>) {
        webViewRef = WebView(requireContext())
        webViewRef?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load any navigated URL itself.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // view is the WebView that finished loading. Clearing webViewRef after the job is
                // handed over lets a later print build a new page.
                createWebPrintJob(view!!, title)
                webViewRef = null
            }
        }

        var isiString = ""
        if (isi.isNotEmpty()) {
            // Only the first ISI entry's safetyInformation is printed; an empty list leaves #isi#
            // empty.
            isiString = isi.first().safetyInformation.toString()
        }
        Timber.d("ISI: ${isi.firstOrNull()?.safetyInformation}")
        // Image placeholders map to webp files resolved against the asset base URL. For example,
        // imageRef "x_1" gives "x_1.webp" for #image# and "x_1_impression.webp" for
        // #image_impression#.
        var htmlData = html.replace("images/print-logo-abbott.png", "print_logo_abbott.webp")
            .replace("images/print-logo-abbott-hor.png", "print_logo_hor.webp")
            .replace("#image#", "${imageRef.replace('-', '_')}.webp")
            .replace("#image_impression#", "${imageRef.replace('-', '_')}_impression.webp")
            .replace("#app_version#", "v2.1.0 (794)")
            .replace("#print_date#", formatter.format(LocalDateTime.now()))
            .replace(
                "#notes#",
                printNotes(title, includeNotesInPrint, notes)
            )
            .replace(
                "#package_label#",
                printPackageLabel(productNumber)
            )

        // The second chain fills the latex notice, the ISI text, the app info and a timestamp in
        // the pattern "dd/MMMM/yyyy HH:mm", using the full month name.
        htmlData = htmlData.replace(
            "#latex#",
            getString(R.string.does_not_contain_natural_rubber_latex_components)
        )
            .replace("#isi#", isiString)
            .replace("#info_appname#", "Amplatzer™ Portfolio App")
            .replace(
                "#info_mat#",
                "MAT-2103025 v2.0 | App 2.1.0 (794) | Item approved for Global use."
            )
            .replace(
                "#info_date#",
                " ${getString(R.string.print_date)} ${LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MMMM/yyyy HH:mm"))}"
            )

        // The asset base URL lets the relative image names in the HTML load from the app's bundled
        // assets.
        webViewRef?.loadDataWithBaseURL(
            "file:///android_asset/",
            htmlData,
            "text/HTML",
            "UTF-8",
            null
        )
    }

    /**
     * Turns the product number into an asset name. "9-ASD-004 (A)" loses "/", "*", "(", ")" and
     * spaces, gets underscores for dashes and is lowercased, giving "9_asd_004a" and then
     * "label_9_asd_004a.webp".
     */
    private fun printPackageLabel(productNumber: String): String {
        val productRef = productNumber.replace("/", "").replace("*", "").replace("-", "_")
            .replace("(", "").replace(")", "").replace(" ", "").toLowerCase(Locale.getDefault())
        val urlToCheck = "label_$productRef.webp"
        val assetManager = requireContext().resources.assets
        // list("") lists only the asset root. The label section is returned only when that exact
        // file name is there; otherwise #package_label# is replaced with nothing.
        val files = assetManager.list("")
        if (files != null && files.contains(urlToCheck)) {
            return """
                <div class="o-row">
                    <h2>${getString(R.string.package_label_specimen)}</h3>
                    <img src="$urlToCheck" class="c-package-label">
                </div>
            """.trimIndent()
        } else {
            return ""
        }
    }

    /**
     * Returns an empty string when notes are excluded. Otherwise it returns one "Notes" row that
     * holds the product note, titled with the product title, followed by each model note, titled
     * with its typeId. For example, one product note and two model notes give three h3 blocks.
     */
    private fun printNotes(title: String, includeNotesInPrint: Boolean, notes: List<Note>): String {
        if (!includeNotesInPrint) return ""

        val noteTemplate = "<h3>#title#</h3>" + "<div class='c-text c-text__note'>#content#</div>"
        val noteContent = noteTemplate.replace("#title#", title)

        // Without a TYPE_PRODUCT note, only the model notes are printed.
        val productNote = notes.firstOrNull { it.type == NoteType.TYPE_PRODUCT }
        val productContent = productNote?.let { noteContent.replace("#content#", it.content) } ?: ""

        // Model notes keep list order and are joined by newlines; notes of other types are
        // ignored.
        val sizeNotes = notes.filter { it.type == NoteType.TYPE_PRODUCT_MODEL }
            .joinToString("\n") { sizeNote ->
                noteTemplate.replace("#title#", sizeNote.typeId)
                    .replace("#content#", sizeNote.content)
            }

        val html =
            "<div class='o-row'>" + "<h2>#title#</h2>" + "#content#" + "</div>"

        return html
            .replace("#title#", "Notes")
            .replace("#content#", "$productContent $sizeNotes")
    }

    private fun createWebPrintJob(webView: WebView, title: String) {
        // Returns without printing when the fragment has no activity or the service is not a
        // PrintManager.
        val printManager =
            activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return

        val jobName = "$title Document"

        // The adapter prints what the WebView has loaded; a title "X" gives the job name "X
        // Document".
        val printAdapter = webView.createPrintDocumentAdapter(jobName)

        printManager.print(
            jobName, printAdapter,
            PrintAttributes.Builder().build()
        )
        // Clears print mode in the state, so the next invalidate re-enables the print icon.
        viewModel.onFinishPrint()
    }

    /**
     * Opens the model detail screen; the arguments go to ProductModelDetailArgs in the order
     * productId, contentId, rowIndex.
     */
    fun modelDetailRowClicked(productId: Int, contentId: Int, rowIndex: Int) {
        findNavController().navigate(
            R.id.action_productDetailFragment_to_productModelDetailFragment,
            bundleOf(
                MvRx.KEY_ARG to ProductModelDetailArgs(
                    productId,
                    contentId,
                    rowIndex
                )
            )
        )
    }

    fun relatedProductClicked(productId: Int, rowIndex: Int, contentId: Int) {
        // A rowIndex of -1 means the related item has no model row. In that case the self action
        // opens another product detail; any other value opens that model row's detail.
        if (rowIndex != -1) {
            findNavController().navigate(
                R.id.action_productDetailFragment_to_productModelDetailFragment,
                bundleOf(
                    MvRx.KEY_ARG to ProductModelDetailArgs(
                        productId,
                        contentId,
                        rowIndex
                    )
                )
            )
        } else {
            findNavController().navigate(
                R.id.action_productDetailFragment_self,
                bundleOf(MvRx.KEY_ARG to ProductDetailArgs(productId))
            )
        }
    }

    /**
     * Shows the print-button hint only while preferences.printButtonShown is false.
     */
    private fun showTapTargetView() {
        val targets = mutableListOf<TapTarget>()

        if (!preferences.printButtonShown) {
            try {
                targets.add(
                    TapTarget.forView(
                        requireView().findViewById<ImageView>(R.id.iv_toolbar_print),
                        getString(R.string.tap_target_print_title),
                        getString(R.string.tap_target_print_description)
                    )
                )
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex, "FAILED ADDING TAP TARGET VIEW")
            }

            TapTargetView.showFor(
                requireActivity(),
                targets[0]
                    .dimColor(R.color.black)
                    .outerCircleColor(R.color.medium_blue)
                    .outerCircleAlpha(0.95f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(24)
                    .descriptionTextSize(16)
                    .textColor(R.color.white)
                    .cancelable(true)
                    .transparentTarget(false)
                    .targetRadius(60)
            )
            // Set after showing, so later resumes skip the hint.
            preferences.printButtonShown = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels colorAnim if one is set, so no animation runs after the screen stops.
        colorAnim?.cancel()
    }
}
