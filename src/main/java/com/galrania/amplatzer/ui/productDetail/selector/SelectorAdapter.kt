/*
 * Flexible adapter for selector rows that passes row events on to optional lambdas supplied by its
 * owner. Rows call onSelectClicked, onItemSelected or onModelDetailRowClicked, and sizing-table
 * opens arrive through the shared contract. Each event is handed on unchanged, and nothing happens
 * when the matching lambda is null. The remaining contract events are ignored here.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class SelectorAdapter<T : AbstractFlexibleItem<*>>(
    items: List<T>?,
    private val selectCallBack: ((Float, Float, Float) -> Unit)?,
    private val dropDownCallBack: ((String) -> Unit)?,
    private val modelDetailRowCallback: ((Int, Int, Int) -> Unit)?,
    private val trackSizingTableCallback: (() -> Unit)?

): FlexibleAdapter<T>(items, null, true), ProductAdapterContract {

    override fun onSizingTableOpened() {
        trackSizingTableCallback?.invoke()
    }

    override fun onGotoNote() {

    }

    override fun onRelatedProductsClicked(id: Int, rowIndex: Int, contentId: Int) {

    }

    override fun onLabelSelected(labelName: String) {

    }

    override fun onMrConditionalSelected() {

    }

    /**
     * The second and third measurements default to 0, so rows with a single value can pass just
     * one argument.
     */
    fun onSelectClicked(measurement1: Float, measurement2: Float = 0f, measurement3: Float = 0f) {
        selectCallBack?.invoke(measurement1, measurement2,measurement3)
    }

    fun onItemSelected(value: String) {
        dropDownCallBack?.invoke(value)
    }

    override fun onIsiExpanded() {

    }

    fun onModelDetailRowClicked(productId: Int, id: Int, rowIndex: Int) {
        modelDetailRowCallback?.invoke(productId, id, rowIndex)
    }
}
