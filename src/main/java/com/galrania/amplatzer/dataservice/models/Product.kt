package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents a product and the information related to it,
 * such as its titles, device selector settings and content.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val id: Int,
    @Json(name = "productNumber") val productNumber: String?,
    @Json(name = "hasDeviceSelector") val hasDeviceSelector: Boolean,
    @Json(name = "showNoLatex") val showNoLatex: Boolean,
    @Json(name = "deviceSelectorText") val deviceSelectorText: String,
    @Json(name = "inputSelectorTitle1") val inputSelectorTitle1: String,
    @Json(name = "inputSelectorTitle2") val inputSelectorTitle2: String,
    @Json(name = "inputSelectorTitle3") val inputSelectorTitle3: String,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "shortTitle") val shortTitle: String?,
    @Json(name = "titleSuffix") val titleSuffix: String?,
    @Json(name = "imageRef") val imageRef: String?,
    @Json(name = "search_values") val searchValues: String?,
    @Json(name = "html") val html: String,
    @Json(name = "sort") val sort: Int,
    @Json(name = "data") val content: List<ProductContent>,
)
