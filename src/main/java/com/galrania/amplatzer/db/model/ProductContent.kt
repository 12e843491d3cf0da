/*
 * Room entity storing one content entry that belongs to a product: a titled block with content and
 * screen types, optional text, safety information and reorder number, plus related products and a
 * table given as headers and rows.
 */
package com.galrania.amplatzer.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galrania.amplatzer.dataservice.models.RelatedProduct
import com.galrania.amplatzer.dataservice.models.TableHeader

/**
 * CASCADE makes deleting a Product row also delete every content row pointing at its id, and a row
 * whose product id has no matching Product breaks the foreign key.
 */
@Entity(
    tableName = Tables.PRODUCT_CONTENT,
    foreignKeys = [
        ForeignKey(
            entity = Product::class,
            parentColumns = arrayOf(Columns.Product.ID),
            childColumns = arrayOf(Columns.ProductContent.PRODUCT_ID),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * An id of 0 lets Room generate the key on insert; the enum and list fields need registered type
 * converters to fit in a column.
 */
data class ProductContent(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = Columns.ProductContent.PRODUCT_ID) val productId: Int,
    @ColumnInfo(name = Columns.ProductContent.TITLE) val title: String,
    @ColumnInfo(name = Columns.ProductContent.CONTENT_TYPE) val contentType: ContentType,
    @ColumnInfo(name = Columns.ProductContent.TARGET_SCREEN) val targetScreen: TargetScreen,
    @ColumnInfo(name = Columns.ProductContent.MODEL_REORDER_NO) val modelReorderNo: String?,
    @ColumnInfo(name = Columns.ProductContent.SAFETY_INFORMATION) val safetyInformation: String?,
    @ColumnInfo(name = Columns.ProductContent.TYPE) val type: String,
    @ColumnInfo(name = Columns.ProductContent.SORT) val sort: Int,
    @ColumnInfo(name = Columns.ProductContent.CONTENT) val content: String?,
    @ColumnInfo(name = Columns.ProductContent.RELATED_PRODUCTS) val relatedProducts: List<RelatedProduct>,
    @ColumnInfo(name = Columns.ProductContent.HEADERS) val headers: List<TableHeader>,
    @ColumnInfo(name = Columns.ProductContent.ROWS) val rows: List<List<String>>
)
