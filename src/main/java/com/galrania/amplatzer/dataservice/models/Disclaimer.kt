/*
 * Holds a disclaimer read from JSON for one country_code; id, countryCode and title are required,
 * while text and toc may be null.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Disclaimer(@Json(name = "id") val id: Int,
                      @Json(name = "country_code") val countryCode: String,
                      @Json(name = "text") val text: String?,
                      @Json(name = "title") val title: String,
                      @Json(name = "toc") val toc: String?)
