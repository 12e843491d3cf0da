/*
 * Plain data holder, not a Room entity, bundling a product's display details: titles, HTML body,
 * start and end colours, image reference, device-selector flags and texts.
 */
package com.galrania.amplatzer.db.model

data class ProductDetailInfo(
    val id: Int,
    val title: String,
    val titleSuffix: String,
    val shortTitle: String,
    val html: String,
    val startColor: String,
    val endColor: String,
    val imageRef: String,
    val productNumber: String,
    val hasDeviceSelector: Boolean,
    val showNoLatex: Boolean,
    val deviceSelectorText: String,
    val inputSelectorTitle1: String,
    val inputSelectorTitle2: String,
    val inputSelectorTitle3: String,
)
