/*
 * Shows one order-information row, a table header paired with its value, inside a FlexibleAdapter
 * list section headed by an OrderInfoHeaderItem. The adapter inflates the row layout, wraps it in
 * an OrderInfoHolder, and on each bind hands the pair to the holder, which fills the legend, title
 * and value text views.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.dataservice.models.TableHeader

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlinx.android.synthetic.main.recyclerview_product_order_info.view.*

data class OrderInfoItem(
  @get:JvmName("getHeader_2") val header: OrderInfoHeaderItem,
  val item: Pair<TableHeader, String>
) : AbstractSectionableItem<OrderInfoItem.OrderInfoHolder, OrderInfoHeaderItem>(header) {

  override fun getLayoutRes(): Int {
    return R.layout.recyclerview_product_order_info
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): OrderInfoHolder {
    return OrderInfoHolder(view, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: OrderInfoHolder?,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    // The holder is nullable in this override, so nothing is drawn when it is null.
    holder?.bind(item)
  }

  inner class OrderInfoHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
    FlexibleViewHolder(view, adapter) {

    private val legendView = view.tv_legend_label
    private val headerView = view.tv_header_title
    private val valueView = view.tv_value

    fun bind(item: Pair<TableHeader, String>) {
      legendView.text = item.first.imageTitle
      // A null or empty imageTitle hides the legend with GONE, so it takes no layout space.
      legendView.visibility = if (item.first.imageTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
      headerView.text = item.first.title
      valueView.text = item.second
    }
  }
}
