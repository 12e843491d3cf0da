/*
 * Holds one table header's display settings; both strings default to empty when absent, while the
 * two flags have no default.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TableHeader(
    @Json(name = "title") val title: String? = "",
    @Json(name = "imageTitle") val imageTitle: String? = "",
    @Json(name = "showAlways") val showAlways: Boolean,
    @Json(name = "hideOnModelDetail") val hideOnModelDetail: Boolean
)
