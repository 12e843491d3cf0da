/*
 * Adapts a list of flexible items and routes row events from them to optional lambdas supplied by
 * the caller. Each handler forwards its arguments unchanged to its callback and does nothing when
 * that callback is null, so a screen wires only the events it handles.
 */
package com.galrania.amplatzer.ui.productDetail.product

import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ProductDetailAdapter<T : AbstractFlexibleItem<*>>(
        items: List<T>,
        val relatedProductCallback: ((productId: Int, rowIndex: Int, contentId: Int) -> Unit)?,
        val modelDetailRowCallback: ((productId: Int, contentId: Int, rowIndex: Int) -> Unit)?,
        val isiExpandedCallback: (() -> Unit)?,
        val selectorCallback: ((tabPosition: Int) -> Unit)?,
        val trackSizingTableCallback: (() -> Unit)?,
        val noteCallback: (() -> Unit)?,
        val mrConditionalCallback: (() -> Unit)?,
        val labelCallback: ((labelName: String) -> Unit)?
) : FlexibleAdapter<T>(items, null, true), ProductAdapterContract {

    override fun onRelatedProductsClicked(id: Int, rowIndex: Int, contentId: Int) {
        relatedProductCallback?.invoke(id, rowIndex, contentId)
    }

    override fun onIsiExpanded() {
        isiExpandedCallback?.invoke()
    }

    /**
     * Argument order here is productId, contentId, rowIndex, while the related-products callback
     * takes rowIndex before contentId. Callers must match each signature.
     */
    fun onModelDetailRowClicked(productId: Int, contentId: Int, rowIndex: Int) {
        modelDetailRowCallback?.invoke(productId, contentId, rowIndex)
    }

    /**
     * Not part of ProductAdapterContract, so callers need the concrete adapter type to reach it.
     */
    fun onSelectorClicked(id: Int) {
        selectorCallback?.invoke(id)
    }

    override fun onSizingTableOpened() {
        trackSizingTableCallback?.invoke()
    }

    override fun onGotoNote() {
        noteCallback?.invoke()
    }

    override fun onMrConditionalSelected() {
        mrConditionalCallback?.invoke()
    }

    override fun onLabelSelected(labelName: String) {
        labelCallback?.invoke(labelName)
    }
}
