/*
 * Moshi generates an adapter mapping these JSON keys to a category with titles, start and end
 * colors, a sort value and nested products; only imageRef is nullable.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductCategory(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "shortTitle") val shortTitle: String,
    @Json(name = "imageRef") val imageRef: String?,
    @Json(name = "startColor") val startColor: String,
    @Json(name = "endColor") val endColor: String,
    @Json(name = "sort") val sort: Int,
    @Json(name = "products") val products: List<Product>
)
