/*
 * Provides the section header that PackageLabelItem rows are grouped under. It carries no display
 * data: bind sets nothing, so every header shows its layout unchanged.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * As a data class, two headers are equal exactly when their contentId values match, since that is
 * the only constructor property.
 */
data class PackageLabelHeaderItem(
  val contentId: Int
) : AbstractHeaderItem<PackageLabelHeaderItem.SmallHeaderHolder>() {

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: SmallHeaderHolder?,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    holder?.bind()
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): SmallHeaderHolder {
    return SmallHeaderHolder(view, adapter)
  }

  override fun getLayoutRes(): Int {
    return R.layout.recyclerview_package_label_header
  }

  class SmallHeaderHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
    FlexibleViewHolder(view, adapter, true) {

    /**
     * Left empty because this header has no values to show.
     */
    fun bind() {
    }
  }
}
