/*
 * Loads one product's info and contents and turns them into the ordered list of adapter items for
 * a single model row's detail screen. At startup, init logs state changes and calls
 * getProductInfo. Once the info arrives, that call starts getProductContents with the state's
 * productId, contentId and rowIndex. getProductContents reads the model's note and maps the
 * contents through mapContentsToViewModels. It then stores the items together with the reorder
 * number taken from them, and onNoteSelected later reads that number back from state. The
 * companion factory takes the assisted factory from MainActivity, so MvRx can build the view model
 * with its initial state.
 */
package com.galrania.amplatzer.ui.productDetail.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.Note
import com.galrania.amplatzer.db.model.NoteType
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.TargetScreen
import com.galrania.amplatzer.repository.NoteRepository
import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.ui.productDetail.items.ContentItem
import com.galrania.amplatzer.ui.productDetail.items.HeaderItem
import com.galrania.amplatzer.ui.productDetail.items.NoteHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.NoteItem
import com.galrania.amplatzer.ui.productDetail.items.OrderInfoHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.OrderInfoItem
import com.galrania.amplatzer.ui.productDetail.items.PackageLabelHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.PackageLabelItem
import com.galrania.amplatzer.ui.productDetail.items.RelatedProductsItem
import com.galrania.amplatzer.ui.productDetail.items.SafetyItem
import com.galrania.amplatzer.ui.productDetail.items.SizingContentItem
import com.galrania.amplatzer.ui.productDetail.items.SizingExpandableHolderItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTableItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTwoColumnTableItem
import com.galrania.amplatzer.ui.productDetail.items.SmallContentHeader
import com.galrania.amplatzer.ui.productDetail.items.TechnicalInfoHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.TechnicalInformationItem
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.di.qualifiers.ApplicationContext
import com.galrania.util.extensions.plusAssign
import com.galrania.util.viewmodel.Event
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.threeten.bp.Instant
import timber.log.Timber
import java.util.Locale

class ProductModelDetailViewModel @AssistedInject constructor(
    @Assisted initialState: ProductModelDetailViewState,
    @ApplicationContext private val context: Context,
    private val repository: ProductRepository,
    private val noteRepository: NoteRepository,
    private val preferences: PreferencesDataSource
) : MvRxBaseViewModel<ProductModelDetailViewState>(initialState) {

    /**
     * Written with postValue, so onNoteSelected may run on any thread; observers read it through
     * the read-only noteSelectedEvent.
     */
    private val _noteSelectedEvent = MutableLiveData<Event<SelectedNoteModel>>()
    val noteSelectedEvent: LiveData<Event<SelectedNoteModel>>
        get() = _noteSelectedEvent

    init {
        logStateChanges()
        getProductInfo()
    }

    /**
     * The title falls back to "" before info has loaded. The reorder number is whatever
     * getProductContents last stored, which is "" when no order-info item was built.
     */
    fun onNoteSelected() = withState { state ->
        val model = SelectedNoteModel(
            state.info?.shortTitle ?: "",
            state.modelReorderNumber,
            Instant.now().toEpochMilli()
        )
        _noteSelectedEvent.postValue(Event(model))
    }

    // region Data Source Methods
    fun getProductInfo() = withState { state ->
        disposables += repository.getProductInfo(state.productId).execute {
            // Calling the async value gives a result only on Success; Loading and Fail give null,
            // so contents are requested only once info is actually present.
            val info = it()
            if (info != null) {
                // These parameters resolve against the state receiver of the reducer, so they are
                // the state's productId, contentId and rowIndex.
                getProductContents(
                    productId,
                    contentId,
                    rowIndex,
                    info.productNumber,
                    info.startColor,
                    info.showNoLatex
                )
            }
            // While loading or after a failure this stores null, clearing any earlier info.
            copy(info = it())
        }
    }

    internal fun getProductContents(
        productId: Int,
        contentId: Int,
        rowIndex: Int,
        productNumber: String,
        categoryColor: String,
        showNoLatex: Boolean
    ) {
        // The note is read synchronously inside the reducer, using modelReorderNumber as the state
        // held it before this reducer's copy updates it.
        disposables += repository.getProductContents(productId).execute { result ->
            val note = noteRepository.getNoteSync(
                NoteType.TYPE_PRODUCT_MODEL,
                this.modelReorderNumber
            )
            val models = if (result is Success) {
                mapContentsToViewModels(
                    result(),
                    contentId,
                    rowIndex,
                    productNumber,
                    note,
                    categoryColor,
                    showNoLatex
                )
            } else {
                // On Loading or Fail the content becomes empty, and the reorder number below falls
                // back to "".
                emptyList()
            }
            // Takes the value cell of the first visible order column. For example, with headers
            // [hidden A, B] and row ["x", "y"], the first item holds (B, "y"), so the reorder
            // number is "y".
            val orderNumber = (models.firstOrNull { it is OrderInfoItem } as? OrderInfoItem)
                ?.item?.second ?: ""
            copy(modelReorderNumber = orderNumber, content = models)
        }
    }
    // endregion

    // region Private Methods
    private fun mapContentsToViewModels(
        result: List<ProductContent>,
        contentId: Int,
        rowIndex: Int,
        productNumber: String,
        note: Note?,
        categoryColor: String,
        showNoLatex: Boolean
    ): List<AbstractFlexibleItem<*>> {
        val items = mutableListOf<AbstractFlexibleItem<*>>()

        // Order information of the selected model row
        val orderInfoContent = result.first { it.id == contentId }

        val headers = orderInfoContent.headers
        val order = orderInfoContent.rows[rowIndex]
        // Headers are indexed by cell position, so a row needs no more cells than there are
        // headers. Cells whose header is hidden on the model detail screen are skipped.
        order.forEachIndexed { index, s ->
            if (!headers[index].hideOnModelDetail)
                items += OrderInfoItem(OrderInfoHeaderItem(contentId), headers[index] to s)
        }

        result.filter { it.contentType == ContentType.TYPE_SIZING_CRITERIA }
            .let { criteria ->
                if (criteria.isNotEmpty()) {
                    // All sizing criteria share one expandable holder, which takes its title and
                    // product id from the first criterion.
                    val sizing: MutableList<AbstractFlexibleItem<out RecyclerView.ViewHolder>> =
                        mutableListOf()
                    criteria.forEach {
                        if (it.content.isNullOrEmpty().not()) {
                            sizing += SizingContentItem(it, false, showNote = true)
                        }
                        // Exactly two headers give a two-column table, and more than two give a
                        // full table keyed by productNumber. A single header adds no table. One
                        // criterion can add both a text item and a table.
                        if (it.headers.isNotEmpty() && it.headers.size == 2) {
                            val firstTitle = it.headers[0].title
                            if (firstTitle.isNullOrEmpty().not()) {
                                sizing += SizingTwoColumnTableItem(it)
                            }
                        }
                        if (it.headers.isNotEmpty() && it.headers.size > 2) {
                            val firstTitle = it.headers[0].title
                            if (firstTitle.isNullOrEmpty().not()) {
                                sizing += SizingTableItem(it, productNumber)
                            }
                        }
                    }

                    val sizingExpandableHolderItem = SizingExpandableHolderItem(
                        criteria.first().title,
                        criteria.first().productId,
                        sizing.toList(),
                        false,
                        needsMargin = false
                    )
                    items += sizingExpandableHolderItem
                }
            }

        val hasConditional = result.any { it.type == "mrConditional" }
        // The technical block appears when any content is MR-conditional or the product is flagged
        // showNoLatex.
        if (hasConditional || showNoLatex) {
            val techItem = TechnicalInfoHeaderItem(orderInfoContent.id)
            items += TechnicalInformationItem(techItem, hasConditional, showNoLatex, categoryColor)
        }

        val labelName = order.firstOrNull()
            ?.replace("/", "")
            ?.replace("*", "")
            ?.replace("-", "_")
            ?.replace("(", "")
            ?.replace(")", "")
            ?.replace(" ", "")
            ?.lowercase(Locale.getDefault())

        val labelFileName = "label_$labelName.webp"
        Timber.d("LABEL NAME: $labelFileName")

        // Lists the root of the assets folder. The label item is added only when that exact file
        // name is present, and a null listing counts as absent.
        if ((context.resources.assets.list("")
                ?.indexOf(labelFileName) ?: -1) > -1
        ) {
            items += PackageLabelItem(
                PackageLabelHeaderItem(orderInfoContent.id),
                labelFileName
            )
        }

        // Keeps model-screen text that is either not tied to a model or tied to this row's first
        // cell.
        result.filter { it.type == "text" && it.targetScreen == TargetScreen.SCREEN_MODEL && (it.modelReorderNo == null || it.modelReorderNo == order.firstOrNull()) }
            .forEach {
                items += ContentItem(SmallContentHeader(contentId, it.title), it.content)
            }

        // NOTES
        items += NoteItem(
            NoteHeaderItem("Note"),
            note
        )

        // RELATED PRODUCTS
        result.firstOrNull { it.type == "relatedProducts" }
            ?.let { item ->
                val ids = item.relatedProducts.map { it.relatedProductId }
                // Runs synchronously inside the reducer with the uppercased selected country. Only
                // the first relatedProducts content is used.
                val relatedProducts = repository.getRelatedProducts(
                    ids,
                    preferences.selectedCountry.uppercase(Locale.getDefault())
                )
                items += RelatedProductsItem(
                    HeaderItem(item),
                    item, relatedProducts
                )
            }

        // isi
        result.filter { it.type == "isi" }
            .forEach {
                // Every isi content becomes a safety item, and these always come last in the list.
                items += SafetyItem(
                    HeaderItem(it), it
                )
            }

        return items.toList()
    }
    // endregion

    @AssistedInject.Factory
    interface Factory {
        /**
         * Only initialState is supplied by the caller; the other constructor arguments come from
         * injection.
         */
        fun create(initialState: ProductModelDetailViewState): ProductModelDetailViewModel
    }

    companion object : MvRxViewModelFactory<ProductModelDetailViewModel, ProductModelDetailViewState> {

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: ProductModelDetailViewState
        ): ProductModelDetailViewModel {
            // Precondition: the hosting activity must be MainActivity, otherwise the cast throws
            // ClassCastException.
            val factory =
                (viewModelContext.activity as MainActivity).viewModelProvider.productModelDetailViewModelFactory
            return factory.create(state)
        }
    }
}
