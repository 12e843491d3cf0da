/*
 * Holds one country record read from JSON; country_iso maps to countryCode, and all three fields
 * are non-null.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(@Json(name = "id") val id: Int,
                   @Json(name = "country_iso") val countryCode: String,
                   @Json(name = "country") val country: String)
