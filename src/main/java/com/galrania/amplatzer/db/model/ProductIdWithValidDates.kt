/*
 * Room query result holding part of a product row: its id, validity window and category id, mapped
 * by column name; either validity bound may be null.
 */
package com.galrania.amplatzer.db.model

import androidx.room.ColumnInfo
import org.threeten.bp.OffsetDateTime

data class ProductIdWithValidDates(
    @ColumnInfo(name = Columns.Product.ID) val id: Int,
    @ColumnInfo(name = Columns.Product.VALID_FROM) val validFrom: OffsetDateTime?,
    @ColumnInfo(name = Columns.Product.VALID_TO) val validTo: OffsetDateTime?,
    @ColumnInfo(name = Columns.Product.CATEGORY_ID) val categoryId: Int
)
