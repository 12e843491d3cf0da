/*
 * Renders one optional text block of product detail content in a RecyclerView driven by
 * FlexibleAdapter. Each ContentItem is built with a header item and sits in that header's section.
 * The adapter inflates the layout given by getLayoutRes and builds a ContentHolder once per view.
 * Each bindViewHolder call then pushes the item's text into that holder.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The header given to the constructor decides which section this item is grouped under.
 */
data class ContentItem(val header: AbstractHeaderItem<*>, val content: String?)
    : AbstractSectionableItem<ContentItem.ContentHolder, AbstractHeaderItem<*>>(header) {

    override fun getLayoutRes(): Int = R.layout.recyclerview_product_content

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ContentHolder {

        return ContentHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ContentHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bind(content)
    }

    class ContentHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {
        private val contentView = view.findViewById<TextView>(R.id.tv_content_item)

        fun bind(content: String?) {
            // Null content becomes empty text, so a recycled holder never shows text left over
            // from an earlier item.
            contentView.text = content ?: ""
        }
    }
}
