/*
 * Holds the top-level product payload: the category list under "data".
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDataRoot(
    @Json(name = "data")
    val data: List<ProductCategory>
)
