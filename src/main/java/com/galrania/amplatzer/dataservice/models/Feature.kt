/*
 * One feature entry; every field has a default, so a Kotlin caller can build one with no
 * arguments.
 */
package com.galrania.amplatzer.dataservice.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "id")
    val id: Int = 0
)
