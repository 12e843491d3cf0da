/*
 * Pairs a country code, read from the JSON key countryCode, with optional isi text.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsiInfo(
    @Json(name = "countryCode")
    val countryIso: String,
    @Json(name = "isi")
    val isi: String? = ""
)
