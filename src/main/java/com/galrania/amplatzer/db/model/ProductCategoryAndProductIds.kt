/*
 * Room query result that pairs one category with its products and is exposed as a list adapter
 * item.
 */
package com.galrania.amplatzer.db.model

import androidx.room.Embedded
import androidx.room.Relation
import com.galrania.amplatzer.util.adapter.AdapterItem

/**
 * Room fills products with the Product rows whose categoryId equals the category id, reading only
 * the projected columns, so html and sort are not loaded.
 */
data class ProductCategoryAndProductIds(
    @Embedded var productCategory: ProductCategory? = null,
    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId",
        entity = Product::class,
        projection = ["id", "productNumber", "hasDeviceSelector", "showNoLatex", "deviceSelectorText", "inputSelectorTitle1", "inputSelectorTitle2", "inputSelectorTitle3", "title", "shortTitle", "titleSuffix", "imageRef", "searchValues"]
    )
    var products: List<ProductIds> = emptyList()
) : AdapterItem {

    override fun isContentSame(new: AdapterItem): Boolean {
        return super.isContentSame(new)
    }

    override fun isItemSame(newItem: AdapterItem): Boolean {
        // Data-class equality compares the category and every product, so any changed field counts
        // as a different item.
        return this == newItem
    }

    override val viewType: Int get() {
        return AdapterItem.PRODUCT_ITEM
    }
}
