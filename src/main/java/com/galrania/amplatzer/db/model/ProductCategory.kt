/*
 * Room entity for one category row, whose id is matched against Product.categoryId when products
 * are grouped.
 */
package com.galrania.amplatzer.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductCategory(
    @PrimaryKey
    val id: Int,
    val title: String,
    val shortTitle: String,
    val startColor: String,
    val endColor: String,
    val imageRef: String,
    val sort: Int
)
