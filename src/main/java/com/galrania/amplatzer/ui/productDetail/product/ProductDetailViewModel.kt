/*
 * Drives a product detail screen as an MvRx view model. On creation it loads the product info and
 * the notes used for printing. Each info value that arrives starts a contents subscription, which
 * turns the product's content rows into a flat list of adapter items and also keeps the "isi" rows
 * on their own. Before a new contents subscription starts, the previous one is dropped from the
 * disposables, so only the latest info feeds the item list. The print methods flip state flags,
 * and the companion factory takes the assisted factory from MainActivity.
 */
package com.galrania.amplatzer.ui.productDetail.product

import android.content.Context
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
import com.galrania.amplatzer.ui.productDetail.items.DividerItem
import com.galrania.amplatzer.ui.productDetail.items.HeaderItem
import com.galrania.amplatzer.ui.productDetail.items.HeaderItemWithTableHeadings
import com.galrania.amplatzer.ui.productDetail.items.NoteHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.NoteItem
import com.galrania.amplatzer.ui.productDetail.items.PackageLabelHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.PackageLabelItem
import com.galrania.amplatzer.ui.productDetail.items.RelatedProductsItem
import com.galrania.amplatzer.ui.productDetail.items.SafetyItem
import com.galrania.amplatzer.ui.productDetail.items.SizingContentItem
import com.galrania.amplatzer.ui.productDetail.items.SizingExpandableHolderItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTableItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTwoColumnTableItem
import com.galrania.amplatzer.ui.productDetail.items.TableItem
import com.galrania.amplatzer.ui.productDetail.items.TechnicalInfoHeaderItem
import com.galrania.amplatzer.ui.productDetail.items.TechnicalInformationItem
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.di.qualifiers.ApplicationContext
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.disposables.Disposable
import java.util.Locale

class ProductDetailViewModel @AssistedInject constructor(
  @Assisted initialState: ProductDetailViewState,
  @ApplicationContext private val context: Context,
  private val repository: ProductRepository,
  private val noteRepository: NoteRepository,
  private val preferences: PreferencesDataSource
) : MvRxBaseViewModel<ProductDetailViewState>(initialState) {

  /**
   * The contents subscription of the latest product info; a further info emission replaces it.
   */
  private var contentsSubscription: Disposable? = null

  /**
   * Both loads start at construction, but contents are mapped only once info arrives, because the
   * info reducer is what starts them.
   */
  init {
    getProductInfo()
    getNotes()
  }

  /**
   * Each info emission stores the value in state. A non-null value also restarts the contents
   * subscription with that product's colour, device selector, product number and no-latex flag.
   */
  fun getProductInfo() {
    withState {
      disposables += execute(repository.getProductInfo(it.id)) {
        // it() is null unless the request succeeded, so contents load only from a real info value.
        it()?.run {
          getProductContents(startColor, hasDeviceSelector, productNumber, showNoLatex)
        }
        copy(info = it())
      }
    }
  }

  /**
   * Reads only the first contents emission and keeps the first cell of each row in the model-info
   * contents. The product id goes in front of those cells, and notes are fetched for the result;
   * rows [["A1","x"],["B2","y"]] for product 42 give ids ["42","A1","B2"].
   */
  private fun getNotes() {
    withState {
      val notesForPrint =
          repository.getProductContents(it.id)
              .take(1)
              .map { list ->
                list.filter { content -> content.contentType == ContentType.TYPE_MODEL_INFO }
                    .flatMap { content ->
                      content.rows
                          .map { row -> row.first() }
                    }
              }
              .flatMap { ids ->
                ids
                    .toMutableList()
                    .apply {
                      add(0, it.id.toString())
                    }
                    .toList()
                    .let { notesIds ->
                      noteRepository.getNotesForPrint(notesIds)
                    }
              }
      // While loading or on failure result() is null, so notes become an empty list rather than
      // null.
      disposables += execute(notesForPrint) { result ->
        copy(notes = result() ?: emptyList())
      }
    }
  }

  private fun getProductContents(
    startColor: String,
    hasDeviceSelector: Boolean,
    productNumber: String,
    showNoLatex: Boolean
  ) {
    withState { state ->
      contentsSubscription?.let { disposables.remove(it) }
      disposables += execute(repository.getProductContents(state.id)) {
        // The product note is read synchronously inside the reducer, so every contents emission
        // picks up its current value.
        val note = noteRepository.getNoteSync(NoteType.TYPE_PRODUCT, state.id.toString())
        val items = if (it is Success) mapContentsToViewModels(
            it(),
            startColor,
            hasDeviceSelector,
            productNumber,
            note,
            showNoLatex
        ) else emptyList()
        // The raw "isi" rows are stored next to the mapped items. Both lists are empty unless the
        // contents request succeeded.
        val isiItems = if (it is Success) it().filter { content -> content.type == "isi" } else emptyList()
        copy(content = items, isi = isiItems)
      }.also { contentsSubscription = it }
    }
  }

  /**
   * Builds the items in a fixed order: the sizing group first, then the selected content in source
   * order, then a note section if no table added one.
   */
  private fun mapContentsToViewModels(
    content: List<ProductContent>,
    startColor: String,
    hasDeviceSelector: Boolean,
    productNumber: String,
    note: Note?,
    showNoLatex: Boolean
  ): List<AbstractFlexibleItem<*>> {
    val result = mutableListOf<AbstractFlexibleItem<*>>()

    val sizeCriteria = content.filter { it.contentType == ContentType.TYPE_SIZING_CRITERIA }

    // Every sizing criterion goes into a single expandable holder, which takes its title and
    // product id from the first criterion.
    if (sizeCriteria.isNotEmpty()) {
      val children = mutableListOf<AbstractFlexibleItem<*>>()
      sizeCriteria.forEach { criteria ->

        if (!criteria.content.isNullOrEmpty()) {
          children += SizingContentItem(criteria, false, true, true)
        }

        // The header count picks the layout: two headers give a two-column table and three or more
        // give a full table. One header gives neither, and either table needs a non-empty first
        // header title.
        if ((criteria.headers.isNotEmpty()) && criteria.headers.size == 2 && !criteria.headers[0].title.isNullOrEmpty()) {
          children += SizingTwoColumnTableItem(criteria, true)
        }

        if ((criteria.headers.isNotEmpty()) && criteria.headers.size > 2 && !criteria.headers[0].title.isNullOrEmpty()) {
          children += SizingTableItem(criteria, productNumber, true)
        }
      }

      result += SizingExpandableHolderItem(
          sizeCriteria.first().title,
          sizeCriteria.first().productId,
          children.toList(),
          hasDeviceSelector,
          true
      )
      result += DividerItem(true)
    }

    // Model-info rows get through this filter whatever their type. The when below then sends them
    // by type, and any type other than the three named ones goes to a plain ContentItem.
    content.filter {
      (it.contentType == ContentType.TYPE_MODEL_INFO)
          || (it.type == "isi")
          || (it.type == "relatedProducts")
          || (it.type == "text"
          && it.targetScreen == TargetScreen.SCREEN_PRODUCT)
    }
        .forEach {
          when (it.type) {
            "relatedProducts" -> {
              result += RelatedProductsItem(
                  HeaderItem(it),
                  it,
                  repository.getRelatedProducts(
                      it.relatedProducts.map { item -> item.relatedProductId },
                      preferences.selectedCountry.toUpperCase(Locale.getDefault())
                  )
              )
            }
            "table" -> {
              result += TableItem(
                  HeaderItemWithTableHeadings(it),
                  it,
                  startColor
              )

              // The MR check looks across all content, not just the filtered rows.
              val hasMrInfo: Boolean = content.find { it.type == "mrConditional" } !=
                  null
              if (hasMrInfo || showNoLatex) {
                val header = TechnicalInfoHeaderItem(it.id)
                result += TechnicalInformationItem(header, hasMrInfo, showNoLatex, startColor)
              }
              // The package label image is a bundled asset named after the sanitized product number
              val rawLabelName = productNumber.replace("/", "")
                  .replace("*", "")
                  .replace("-", "_")
                  .replace("(", "")
                  .replace(")", "")
                  .replace(" ", "")
              // For example "AB-12/3 (X)" becomes "AB_123X", which gives "label_ab_123x.webp".
              val labelName = "label_${rawLabelName.toLowerCase(Locale.getDefault())}.webp"

              // Only the root of the assets folder is listed, and it is listed again for each
              // table row.
              val assetList = context.resources.assets.list("")

              if (assetList != null && assetList.contains(labelName)) {
                val header = PackageLabelHeaderItem(it.id)
                result += PackageLabelItem(header, labelName)
              }
              // Each table row adds its own note section, so two tables give two note items.
              result += NoteItem(
                  NoteHeaderItem("Note"),
                  note
              )

            }
            "isi" -> {
              result += SafetyItem(HeaderItem(it), it)
            }
            else -> {
              result += ContentItem(HeaderItem(it), it.content)
            }
          }

        }

    // Without a table the note section has not been added yet
    if (result.none { it is TableItem }) {
      result += NoteItem(
          NoteHeaderItem("Note"), note
      )
    }

    // Returns a read-only copy of the built list.
    return result.toList()

  }

  /**
   * Marks a print job as running and records whether notes go into the print.
   */
  fun onStartPrint(includeNotesInPrint: Boolean) {
    setState { copy(printJobStarted = true, includeNotesInPrint = includeNotesInPrint) }
  }

  /**
   * Clears only the running flag; includeNotesInPrint keeps the last value that was set.
   */
  fun onFinishPrint() {
    setState { copy(printJobStarted = false) }
  }

  @AssistedInject.Factory
  interface Factory {
    fun create(initialState: ProductDetailViewState): ProductDetailViewModel
  }

  /**
   * MvRx calls this to build the view model; dependencies come from the activity's assisted
   * factory.
   */
  companion object : MvRxViewModelFactory<ProductDetailViewModel, ProductDetailViewState> {

    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: ProductDetailViewState
    ): ProductDetailViewModel? {
      // Throws ClassCastException if the screen is hosted by any activity other than MainActivity.
      val main = viewModelContext.activity as MainActivity
      return main.viewModelProvider.productDetailViewModelFactory.create(state)
    }
  }
}
