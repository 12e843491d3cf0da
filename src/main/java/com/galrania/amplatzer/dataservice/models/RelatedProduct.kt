package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a related product entry.
 * Contains a reference to the target product by its [relatedProductId].
 *
 * @param suffix           suffix of the related product
 * @param modelReorderNo   model reorder number of the product
 * @param relatedProductId ID of the related [Product]
 */
@JsonClass(generateAdapter = true)
data class RelatedProduct(
    @Json(name = "suffix")       val suffix: String?,
    @Json(name = "modelReorderNo")    val modelReorderNo: String?,
    @Json(name = "id")           val relatedProductId: Int
)
