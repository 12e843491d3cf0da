/*
 * Holds shared constants for the product_content table name and for column names, which match the
 * schema SQL so that queries built from them line up with stored columns.
 */
package com.galrania.amplatzer.db.model

/**
 * Table and column names, as the SQL of the DAO implementations uses them.
 */
object Tables {
    const val PRODUCT_CONTENT = "product_content"
}

object Columns {
    object Product {
        const val ID = "id"
        const val CATEGORY_ID = "category_id"
        /**
         * validFrom and validTo are columns of product_availability, though they are grouped under
         * Product.
         */
        const val VALID_FROM = "validFrom"
        const val VALID_TO = "validTo"
    }

    object ProductContent {
        const val PRODUCT_ID = "product_id"
        const val TITLE = "title"
        const val CONTENT_TYPE = "contentType"
        const val TARGET_SCREEN = "targetScreen"
        const val MODEL_REORDER_NO = "modelReorderNo"
        const val SAFETY_INFORMATION = "safety_information"
        const val TYPE = "type"
        const val SORT = "sort"
        const val CONTENT = "content"
        const val RELATED_PRODUCTS = "related_products"
        const val HEADERS = "headers"
        const val ROWS = "rows"
    }
}
