/*
 * Renders every related product of a product as child rows in one list item, under a HeaderItem
 * section. bind clears the container and then, for each product, inflates a row and labels it with
 * the title and an optional suffix. It also finds the product table row that holds the reorder
 * number and sends taps to the adapter through ProductAdapterContract. Finally it shows a small
 * drawable looked up by name.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.RelatedProductInfo
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract
import com.galrania.util.extensions.inflate

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlinx.android.synthetic.main.recyclerview_related_product.view.*
import kotlinx.android.synthetic.main.recyclerview_related_products.view.*

data class RelatedProductsItem(
  private val header: HeaderItem,
  private val productContent: ProductContent,
  private val products: List<RelatedProductInfo>
) : AbstractSectionableItem<RelatedProductsItem.ContentHolder, HeaderItem>(header) {

  override fun getLayoutRes(): Int {
    return R.layout.recyclerview_related_products
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): ContentHolder {
    return ContentHolder(view, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: ContentHolder?,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    holder?.bind(products, productContent)
  }

  class ContentHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) : FlexibleViewHolder(view, adapter) {

    private val container = view.ll_related_products_container

    fun bind(products: List<RelatedProductInfo>, productContent: ProductContent) {
      // Clearing first stops a recycled holder from piling new rows on top of those from an
      // earlier bind.
      container.removeAllViews()

      products.forEachIndexed { position, product ->

        val root = container.inflate(R.layout.recyclerview_related_product)
        val imageView = root.iv_product

        // The suffix is used only when the relatedProducts entry at the same position points to
        // this product's id. Otherwise it is null, so the two lists are expected to share their
        // order.
        val suffix = if (productContent.relatedProducts.getOrNull(position)?.relatedProductId == product.id)
          productContent.relatedProducts.getOrNull(position)?.suffix
        else null

        // A null suffix becomes "", so the text keeps a trailing space, as in "Valve ".
        root.tv_related_product.text = String.format("%s %s", product.title, suffix ?: "")
        container.addView(root)

        // Row of the product table holding the related product's reorder number, -1 if none
        var index = -1
        // The first row that contains the reorder number wins, and the loop stops there.
        for ((i, row) in product.rows.withIndex()) {
          if (row.contains(productContent.relatedProducts.getOrNull(position)?.modelReorderNo)) {
            index = i
            break
          }
        }

        root.setOnClickListener {
          (mAdapter as ProductAdapterContract).onRelatedProductsClicked(product.id, index, product.productContentId)
        }

        val res = itemView.context.resources
        // Resource names cannot contain '-', so an imageRef of "plug-a" is looked up as drawable
        // "plug_a_small". getIdentifier returns 0 when no such drawable exists.
        val resId = res.getIdentifier(
          product.imageRef.replace('-', '_') + "_small",
          "drawable", itemView.context.packageName
        )
        if (resId != 0) {
          imageView.setImageResource(resId)
        } else {
          // Each row is freshly inflated, so hiding this image never carries over to another
          // product.
          imageView.visibility = View.GONE
        }
      }
    }
  }
}
