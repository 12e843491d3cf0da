/*
 * Adapter whose items report user actions through ProductAdapterContract. Each action is passed on
 * to a matching optional lambda given by the screen. When a lambda is null, its action does
 * nothing.
 */
package com.galrania.amplatzer.ui.productDetail.model

import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ProductModelAdapter<T : AbstractFlexibleItem<*>>(
  items: List<T>?,
  private val relatedProductCallback: ((productId: Int, rowIndex: Int, contentId: Int) -> Unit)?,
  private val isiExpandedCallback: (() -> Unit)?,
  private val backToSizingTableCallBack: (() -> Unit)?,
  private val trackSizingTableCallback: (() -> Unit)?,
  private val noteCallback: (() -> Unit)?,
  private val mrConditionalCallback: (() -> Unit)?,
  val labelCallback: ((String) -> Unit)?
) :
  FlexibleAdapter<T>(items, null, true), ProductAdapterContract {

  /**
   * Passes the product id, row index and content id on in the same order.
   */
  override fun onRelatedProductsClicked(id: Int, rowIndex: Int, contentId: Int) {
    relatedProductCallback?.invoke(id, rowIndex, contentId)
  }

  override fun onIsiExpanded() {
    isiExpandedCallback?.invoke()
  }

  /**
   * A sizing-table open goes to the tracking callback. backToSizingTableCallBack is only reached
   * through onViewSizingTableSelected, which is not a contract override.
   */
  override fun onSizingTableOpened() {
    trackSizingTableCallback?.invoke()
  }

  override fun onGotoNote() {
    noteCallback?.invoke()
  }

  fun onViewSizingTableSelected() {
    backToSizingTableCallBack?.invoke()
  }

  override fun onMrConditionalSelected() {
    mrConditionalCallback?.invoke()
  }

  override fun onLabelSelected(labelName: String) {
    labelCallback?.invoke(labelName)
  }
}
