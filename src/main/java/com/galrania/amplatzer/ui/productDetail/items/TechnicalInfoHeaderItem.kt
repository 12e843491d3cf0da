/*
 * Defines a section header for technical information items, whose identity is its contentId alone.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class TechnicalInfoHeaderItem(
    val contentId: Int
) : AbstractHeaderItem<TechnicalInfoHeaderItem.SmallHeaderHolder>() {
    override fun getLayoutRes() = R.layout.recyclerview_technical_info_header

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SmallHeaderHolder {
        return SmallHeaderHolder(view, adapter)
    }

    /**
     * Two header instances built for the same contentId compare equal, and hashCode matches that
     * by hashing the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TechnicalInfoHeaderItem) {
            return (this.contentId == other.contentId)
        }
        return false
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SmallHeaderHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.bind()
    }

    /**
     * The third argument, true, marks this holder for sticky-header use.
     */
    class SmallHeaderHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, true) {
        /**
         * Nothing is bound here; the header shows only what its layout contains.
         */
        fun bind() {
        }
    }
}
