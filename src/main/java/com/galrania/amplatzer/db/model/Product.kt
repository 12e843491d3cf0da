/*
 * Room entity for one product row, keyed by id. categoryId matches ProductCategory.id only by
 * value, since no foreign key is declared, and ProductCategoryAndProductIds groups products by it.
 */
package com.galrania.amplatzer.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Product(
    @PrimaryKey
    val id: Int,

    // logical connection to ProductCategory.id
    val categoryId: Int,

    val productNumber: String,

    val hasDeviceSelector: Boolean,
    val showNoLatex: Boolean,

    val deviceSelectorText: String,
    val inputSelectorTitle1: String,
    val inputSelectorTitle2: String,
    val inputSelectorTitle3: String,

    val title: String,
    val shortTitle: String,
    val titleSuffix: String,

    val imageRef: String,
    val searchValues: String,
    val html: String,

    val sort: Int
)
