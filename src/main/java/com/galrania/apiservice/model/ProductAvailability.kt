/*
 * Holds a product's id, product number and per-country availability entries.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAvailability(
    val id: Int,
    val productNumber: String,
    val countries: List<CountriesResponse>,
)
