/*
 * Drives the device-size selector screen of a product detail page by building the list of adapter
 * items the screen shows. On creation it loads the product info and its contents together, keeps
 * the contents in `productContents`, and publishes an initial list with empty inputs. Later,
 * `handleInput` and `handleDropdown` rebuild the whole list from the current state and the user's
 * entries. Both paths pass through `calculateResults`, which chooses a matching function from the
 * product number and returns primary and alternative model rows. Both handlers read
 * `productContents`, so they only produce results once the load has finished.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.ProductDetailInfo
import com.galrania.amplatzer.db.model.TargetScreen
import com.galrania.amplatzer.repository.ProductRepository
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.ui.main.MainActivity
import com.galrania.amplatzer.ui.productDetail.items.ContentItem
import com.galrania.amplatzer.ui.productDetail.items.CriteriaInfoItem
import com.galrania.amplatzer.ui.productDetail.items.HeaderItem
import com.galrania.amplatzer.ui.productDetail.items.HeaderTableHeadingsItem
import com.galrania.amplatzer.ui.productDetail.items.NoSuggestedModelsFoundItem
import com.galrania.amplatzer.ui.productDetail.items.SafetyItem
import com.galrania.amplatzer.ui.productDetail.items.SelectorDividerItem
import com.galrania.amplatzer.ui.productDetail.items.SelectorItem
import com.galrania.amplatzer.ui.productDetail.items.SelectorItemDouble
import com.galrania.amplatzer.ui.productDetail.items.SelectorItemDropdown
import com.galrania.amplatzer.ui.productDetail.items.SelectorItemTriple
import com.galrania.amplatzer.ui.productDetail.items.SizingContentItem
import com.galrania.amplatzer.ui.productDetail.items.SizingExpandableHolderItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTableItem
import com.galrania.amplatzer.ui.productDetail.items.SizingTwoColumnTableItem
import com.galrania.amplatzer.ui.productDetail.items.SuggestionItem
import com.galrania.amplatzer.ui.productDetail.items.TableRowItem
import com.galrania.amplatzer.util.MvRxBaseViewModel
import com.galrania.util.AppRxSchedulers
import com.galrania.util.extensions.plusAssign
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * MvRx view model created through assisted injection, so the initial state comes from the caller
 * and the other dependencies come from the graph.
 */
class SelectorViewModel @AssistedInject constructor(
    @Assisted initialState: SelectorViewState,
    private val repository: ProductRepository,
    private val schedulers: AppRxSchedulers,
    private val preferences: PreferencesDataSource
) : MvRxBaseViewModel<SelectorViewState>(initialState){

    /**
     * Dagger implements this factory, and the companion's `create` reaches it through the
     * activity.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: SelectorViewState): SelectorViewModel
    }
    /**
     * Fixed for the life of the view model; every repository query and the `SuggestionItem` built
     * in `handleInput` use it.
     */
    private val productId = initialState.productId
    /**
     * Empty until the load in `getProductInfo` emits. The `first { TYPE_MODEL_INFO }` calls below
     * throw `NoSuchElementException` while it is empty or when no content has that type.
     */
    private var productContents: List<ProductContent> = emptyList()
    /**
     * Read from preferences once, on first use. A country changed later is not seen by this
     * instance.
     */
    private val countryCode: String by lazy { preferences.selectedCountry }

    companion object : MvRxViewModelFactory<SelectorViewModel, SelectorViewState> {

        // Marks a measurement that has not been entered yet
        const val NO_VALUE = -1f

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: SelectorViewState
        ): SelectorViewModel {
            // Assumes the screen is hosted in `MainActivity`; any other activity makes this cast
            // throw `ClassCastException`.
            return (viewModelContext.activity as MainActivity).viewModelProvider.selectorViewModelFactory.create(state)
        }
    }

    init {
        // Runs before the load starts, so the state set by the first emission is logged too.
        logStateChanges()
        getProductInfo()
    }

    /**
     * Rebuilds the list after a dropdown choice. The order is: dropdown (PFO-us only), sizing
     * holder, model header, divider with the match count, then either the "none found" item or the
     * matching rows followed by one content item per row.
     */
    fun handleDropdown(value: String) {
        withState { currentState ->

            val items = mutableListOf<AbstractFlexibleItem<*>>()
            val productNumber = currentState.info?.productNumber

            // A matched product number means `info` is non-null, which is why the `!!` on the next
            // line holds.
            if (productNumber == "PFO-us") {
                val info = currentState.info!!
                val text = info.deviceSelectorText
                val dropdownOptions = mutableListOf<String>()
                // Each model-info row supplies its column 6 as one option, keeping row order. A
                // row with fewer than 7 cells throws `IndexOutOfBoundsException`.
                productContents.first {
                    it.contentType == ContentType.TYPE_MODEL_INFO
                }.rows.onEach { row ->
                    dropdownOptions.add(row[6])
                }
                items.add(SelectorItemDropdown(value, text, dropdownOptions))
            }

            currentState.info?.let { productInfo ->
                addSizingAndSelectionCriteria(
                    productContents,
                    productInfo.productNumber
                )?.let { items.add(it) }
            }

            // Only the primary rows are used. The string overload returns empty lists for every
            // product except PFO-us, so other products always end at `NoSuggestedModelsFoundItem`.
            val results = calculateResults(value, productNumber).first
            val modelContent = productContents.first { it.contentType == ContentType.TYPE_MODEL_INFO }

            items.apply {
                // The `true` flag and the divider's `true` mark the primary-results group;
                // `filterListForMeasurement` passes `false` for alternatives.
                add(HeaderItem(modelContent, true))
                val headerItem = HeaderTableHeadingsItem(modelContent)
                add(SelectorDividerItem(headerItem, results.size, true))

                if (results.isEmpty()) {
                    add(NoSuggestedModelsFoundItem(headerItem))
                } else {
                    addAll(results.map { row ->
                        TableRowItem(
                            headerItem, row, modelContent,
                            modelContent.rows.indexOf(row), true
                        )
                    })

                    // The content items are added as a second block after all table rows, not
                    // interleaved with them. A row with fewer than 8 cells yields an empty text.
                    addAll(results.map { row ->
                        ContentItem(headerItem, row.getOrNull(7) ?: "")
                    })

                    // Criteria info and the safety message are added only for the "us" country,
                    // and only when at least one model matched.
                    if (countryCode == "us") {
                        val criteriaInfoContent =
                            productContents.firstOrNull { it.targetScreen == TargetScreen.SCREEN_SELECTOR }
                        criteriaInfoContent?.let {
                            add(CriteriaInfoItem(it))
                        }
                        // As in `filterListForMeasurement`, the last TYPE_UNKNOWN content is taken
                        // as the safety message.
                        val safetyMessageContent = productContents.lastOrNull { it.contentType == ContentType.TYPE_UNKNOWN }
                        safetyMessageContent?.let {
                            add(SafetyItem(HeaderItem(safetyMessageContent), safetyMessageContent))
                        }
                    }
                }
            }

            setState { copy(content = items) }
        }
    }

    /**
     * Rebuilds the list after numeric input. The input widget depends on the product number: two
     * fields for the six listed products, three for PDAP variants, one otherwise. The current
     * values are passed back in so the widget keeps what the user typed.
     */
    fun handleInput(measurement1: Float, measurement2: Float, measurement3: Float) {
        withState { currentState ->
            val items = mutableListOf<AbstractFlexibleItem<*>>()
            when (currentState.info?.productNumber) {
                "VSD-MEMB", "PDA2", "PDA2-us", "PDA2AS", "APVL3", "APVL3-ce" -> items.add(
                    SelectorItemDouble(
                        measurement1,
                        measurement2,
                        currentState.info.deviceSelectorText,
                        currentState.info.inputSelectorTitle1,
                        currentState.info.inputSelectorTitle2,
                        currentState.info.productNumber
                    )
                )
                "PDAP", "PDAP-us" -> items.add(
                    SelectorItemTriple(
                        measurement1,
                        measurement2,
                        measurement3,
                        currentState.info.deviceSelectorText,
                        currentState.info.inputSelectorTitle1,
                        currentState.info.inputSelectorTitle2,
                        currentState.info.inputSelectorTitle3,
                        currentState.info.productNumber
                    )
                )
                else -> {
                    // Also used when `info` is null, which gives a single-input item with null
                    // texts.
                    items.add(SelectorItem(
                        measurement1,
                        currentState.info?.deviceSelectorText,
                        currentState.info?.inputSelectorTitle1
                    ))
                }
            }

            currentState.info?.let { info ->
                addSizingAndSelectionCriteria(productContents, info.productNumber)?.let { items.add(it) }
            }

            // Only the first measurement decides. If it is still -1f, the suggestion item is shown
            // even when the second or third field has a value.
            when (measurement1) {
                NO_VALUE -> items.add(SuggestionItem(productId))
                else -> items.addAll(
                    filterListForMeasurement(
                        measurement1,
                        measurement2,
                        measurement3,
                        currentState
                    )
                )
            }

            setState { copy(content = items) }
        }
    }

    /**
     * Builds the result part of the list for numeric input. It shows the primary matches, or the
     * "none found" item, then an optional divider and the alternative matches, then the safety
     * message for "us". Unlike `handleDropdown`, it adds no criteria info and no per-row content
     * items.
     */
    private fun filterListForMeasurement(
        value1: Float, value2: Float, value3: Float,
        state: SelectorViewState
    ): List<AbstractFlexibleItem<*>> {
        val items = mutableListOf<AbstractFlexibleItem<*>>()
        val (results, altResults) = calculateResults(
            value1, value2, value3, state.info?.productNumber, countryCode
        )
        val modelContent =
            productContents.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        items.add(HeaderItem(modelContent, true))
        val headerItem = HeaderTableHeadingsItem(modelContent)
        // The divider shows the primary count even when it is 0, in which case the "none found"
        // item follows.
        items.add(SelectorDividerItem(headerItem, results.size, true))


        if (results.isEmpty()) {
            items.add(NoSuggestedModelsFoundItem(headerItem))
        } else {
            items.addAll(results.map { row ->
                (TableRowItem(
                    headerItem, row, modelContent,
                    modelContent.rows.indexOf(row), true
                ))
            })
        }

        if (altResults.isNotEmpty()) {
            // A divider for alternatives appears only when there are any, so an empty alternative
            // list adds nothing at all.
            items.add(SelectorDividerItem(headerItem, altResults.size, false))
        }
        items.addAll(altResults.map { row ->
            (TableRowItem(
                headerItem, row, modelContent,
                modelContent.rows.indexOf(row), false
            ))
        })

        if (countryCode == "us") {
            // With country "us", the last TYPE_UNKNOWN content, if any, is the safety message.
            productContents.lastOrNull { it.contentType == ContentType.TYPE_UNKNOWN }?.let { safetyContent ->
                items.add(
                    SafetyItem(
                        HeaderItem(
                            safetyContent
                        ), safetyContent
                    )
                )
            }
        }
        return items
    }

    /**
     * Sends numeric input to the product-specific matcher and returns (primary rows, alternative
     * rows). Some "-us" entries pass a fixed "us" instead of the stored country, while "PDA",
     * "VSD-MUSC", "VSDMUSCPI" and "ASD MF" use `countryCode`. An unknown or null product number
     * returns two empty lists.
     */
    private fun calculateResults(
        value1: Float, value2: Float, value3: Float,
        productNumber: String?, countryCode: String
    ): Pair<List<List<String>>, List<List<String>>> {
        return when (productNumber) {
            "VSD-MEMB" -> productContents.selectorVSDMEMB(value1, value2)
            "VSD-MUSC" -> productContents.selectorVSDMUSC(value1, countryCode)
            "PDA-us" -> productContents.selectorPDA(value1, "us")
            "PDA2AS" -> productContents.selectorPDA2AS(value1, value2)
            "PFO-us" -> productContents.selectorPFO(value1)
            "ASD MF-us" -> productContents.selectorASDMF(value1, "us")
            "ACP2-us" -> productContents.selectorACP2(value1)
            "PDA2-us" -> selectorPDA2(productContents, value1, value2)
            "PDAP-us" -> productContents.selectorPDAP(value1, value2, value3)
            "ACP" -> productContents.selectorACP(value1)
            "ASD" -> productContents.selectorASD(value1)
            "PDA" -> productContents.selectorPDA(value1, countryCode)
            "PFO" -> productContents.selectorPFO(value1)
            "ACP2" -> productContents.selectorACP2(value1)
            "AVP2" -> productContents.selectorAVP(value1)
            "AVP3" -> productContents.selectorAVP3(value1)
            "PDA2" -> selectorPDA2(productContents, value1, value2)
            "PDAP" -> productContents.selectorPDAP(value1, value2, value3)
            "APVL3" -> productContents.selectorAPVL3(value1, value2)
            "VSDMUSCPI" -> productContents.selectorVSDMUSCPI(value1, countryCode)
            "VSD-MUSC-us" -> productContents.selectorVSDMUSC(value1, "us")
            "ACP-cn" -> productContents.selectorACP(value1)
            "VSDMUSCPI-us" -> productContents.selectorVSDMUSCPI(value1, "us")
            "ASD MF" -> productContents.selectorASDMF(value1, countryCode)
            "ASD-us" -> productContents.selectorASD(value1)
            "APVL3-ce" -> productContents.selectorAPVL3(value1, value2)
            else -> Pair(emptyList(), emptyList())
        }
    }

    /**
     * Dropdown variant of the matcher. A null selection is passed on as an empty string.
     */
    private fun calculateResults(
        value: String?, productNumber: String?,
    ): Pair<List<List<String>>, List<List<String>>> {
        return if (productNumber == "PFO-us") {
            productContents.selectorPFOUS(value ?: "")
        } else {
            Pair(emptyList(), emptyList())
        }
    }

    /**
     * Zip pairs the n-th emission of each repository stream, so the list is rebuilt only when both
     * have emitted.
     */
    private fun getProductInfo() {
        disposables += Observable.zip(
            repository.getProductInfo(productId),
            repository.getProductContents(productId),
            BiFunction { info: ProductDetailInfo, content: List<ProductContent> -> Pair(info, content) })
            .distinctUntilChanged()
            .subscribeOn(schedulers.io)
            .subscribe({
                // Must be assigned before `setupInitialState` and before the state update, since
                // the handlers read this field once `info` is in the state.
                this.productContents = it.second
                val items = setupInitialState(it.first, this.productContents)
                setState { copy(categoryColor = it.first.startColor, info = it.first, content = items) }
            },
                Timber::e)
    }

    /**
     * Builds the list shown before any input. Every measurement is NO_VALUE, and the PFO-us
     * dropdown starts with an empty selection. It always ends with a `SuggestionItem` that has no
     * product id, even when `productInfo` is null.
     */
    private fun setupInitialState(
        productInfo: ProductDetailInfo?,
        productContents: List<ProductContent>
    ): List<AbstractFlexibleItem<*>> {

        val items = mutableListOf<AbstractFlexibleItem<*>>()

        productInfo?.let { info ->
            when (info.productNumber) {
                "VSD-MEMB", "PDA2", "PDA2-us", "PDA2AS", "APVL3", "APVL3-ce" -> items.add(
                    SelectorItemDouble(
                        NO_VALUE,
                        NO_VALUE,
                        info.deviceSelectorText,
                        info.inputSelectorTitle1,
                        info.inputSelectorTitle2,
                        info.productNumber
                    )
                )
                "PDAP", "PDAP-us" -> items.add(
                    SelectorItemTriple(
                        NO_VALUE,
                        NO_VALUE,
                        NO_VALUE,
                        info.deviceSelectorText,
                        info.inputSelectorTitle1,
                        info.inputSelectorTitle2,
                        info.inputSelectorTitle3,
                        info.productNumber
                    )
                )
                "PFO-us" -> {
                    val text = info.deviceSelectorText
                    val dropdownOptions = mutableListOf<String>()
                    // Same option building as in `handleDropdown`: column 6 of each model-info
                    // row.
                    productContents.first { it.contentType == ContentType.TYPE_MODEL_INFO }.rows.onEach { row ->
                        dropdownOptions.add(row[6])
                    }
                    items.add(SelectorItemDropdown("", text, dropdownOptions))
                }
                else -> items.add(
                    SelectorItem(
                        NO_VALUE,
                        info.deviceSelectorText,
                        info.inputSelectorTitle1
                    )
                )
            }

            addSizingAndSelectionCriteria(productContents, info.productNumber)?.let { items.add(it) }
        }

        items.add(SuggestionItem())
        return items
    }

    /**
     * Gathers all sizing-criteria contents into one expandable holder, or returns null when there
     * are none so that callers add nothing.
     */
    private fun addSizingAndSelectionCriteria(
        productContents: List<ProductContent>,
        productNumber: String?,
    ): SizingExpandableHolderItem? {
        val sizingContents = productContents.filter { it.contentType == ContentType.TYPE_SIZING_CRITERIA }
        if (sizingContents.isEmpty()) return null
        val items = mutableListOf<AbstractFlexibleItem<*>>()

        // Text is shown only for contents with non-empty text. Intro and note appear only for
        // index 0, so if the first content has no text, no intro or note is shown at all.
        sizingContents.forEachIndexed { index, content ->
            if (content.content.isNullOrEmpty().not()) {
                items.add(
                    SizingContentItem(
                        content, showIntro = index == 0, showNote = index == 0
                    )
                )
            }
            // Exactly two headers give a two-column table and more than two give a full table. A
            // single header gives no table, and both kinds need a non-empty first header title.
            if (content.headers.isNotEmpty() && content.headers.size == 2) {
                content.headers[0].title?.let {
                    if (it.isNotEmpty()) items.add(
                        SizingTwoColumnTableItem(content)
                    )
                }
            }
            if (content.headers.isNotEmpty() && content.headers.size > 2) {
                content.headers[0].title?.let {
                    if (it.isNotEmpty()) items.add(
                        SizingTableItem(content, productNumber ?: "")
                    )
                }
            }
        }

        // Title and product id come from the first sizing content, even when it added no items.
        // The holder can also end up with an empty item list.
        return SizingExpandableHolderItem(
            sizingTitle = sizingContents.first().title, productId = sizingContents.first().productId,
            items = items.toList(), hasSelector = false, needsMargin = false
        )
    }
}
