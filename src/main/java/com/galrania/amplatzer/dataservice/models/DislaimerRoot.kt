/*
 * Top-level wrapper whose data key carries the list of Disclaimer entries.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DislaimerRoot(
    @Json(name = "data")
    val `data`: List<Disclaimer>
)
