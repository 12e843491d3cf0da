/*
 * Wraps the list of Country entries found under the JSON key "data".
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegulatoryRoot(
    @Json(name = "data") val data:List<Country>
 )
