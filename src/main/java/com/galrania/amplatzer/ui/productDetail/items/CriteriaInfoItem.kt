/*
 * Shows the text of one ProductContent as an order criteria row in a FlexibleAdapter list. It has
 * no header, so unlike the sectionable content item it stands alone in the list. The adapter
 * inflates its layout and creates a CriteriaInfoHolder per view. Each bind copies content.content
 * into that holder's TextView.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The data class supplies the equals that FlexibleAdapter items must implement, based only on
 * content.
 */
data class CriteriaInfoItem(val content: ProductContent) : AbstractFlexibleItem<CriteriaInfoItem.CriteriaInfoHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_product_order_criteria
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): CriteriaInfoHolder {
        return CriteriaInfoHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: CriteriaInfoHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind(content)
    }

    inner class CriteriaInfoHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        /**
         * The TextView is looked up once when the holder is built, not on every bind.
         */
        private val contentView = view.findViewById<TextView>(R.id.tv_criteria_content)

        fun bind(content: ProductContent) {
            contentView.text = content.content
        }
    }
}
