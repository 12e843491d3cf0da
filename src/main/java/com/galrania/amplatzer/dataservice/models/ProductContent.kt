/*
 * Holds one content entry for a product; Moshi generates its JSON adapter, using each @Json name
 * as the key.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The keys type and sort must be present; the four lists fall back to empty when absent, and
 * isiData is read from "countries".
 */
@JsonClass(generateAdapter = true)
data class ProductContent(
    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "countries")
    val isiData: List<IsiInfo> = emptyList(),

    @Json(name = "contentType")
    val contentType: String?,

    @Json(name = "targetScreen")
    val targetScreen: String?,

    @Json(name = "modelReorderNo")
    val modelReorderNo: String?,

    @Json(name = "sort")
    val sort: Int,

    @Json(name = "content")
    val content: String?,

    @Json(name = "relatedProducts")
    val relatedProducts: List<RelatedProduct> = emptyList(),

    @Json(name = "headers")
    val headers: List<TableHeader> = emptyList(),

    @Json(name = "rows")
    val rows: List<List<String>> = emptyList()
)
