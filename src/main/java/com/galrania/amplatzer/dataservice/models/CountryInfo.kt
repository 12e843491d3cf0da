/*
 * Holds a country's ISO code with an optional validity window; valid_from and valid_to stay
 * nullable strings, not parsed dates.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryInfo(@Json(name = "country_iso") val countryIso: String,
                       @Json(name = "valid_from") val validFrom: String?,
                       @Json(name = "valid_to") val validTo: String?)
