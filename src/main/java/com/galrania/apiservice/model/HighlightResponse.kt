/*
 * Describes one highlight item as decoded from JSON by Moshi-generated adapters, with nested types
 * for its image, navigation and date-range objects; each property's JSON key comes from its @Json
 * name.
 */
package com.galrania.apiservice.model

import com.galrania.amplatzer.common.data.HighlightColor
import com.galrania.amplatzer.common.data.HighlightNavType
import com.galrania.amplatzer.common.data.HighlightSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Keys missing from the JSON take the Kotlin defaults, so an absent color becomes LIGHT, but an
 * explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class HighlightResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "size") val size: HighlightSize,
    @Json(name = "title") val title: String,
    @Json(name = "caption") val caption: String,
    @Json(name = "label") val label: String? = null,
    @Json(name = "image") val image: Image? = null,
    @Json(name = "color") val color: HighlightColor? = HighlightColor.LIGHT,
    @Json(name = "navigation") val navigation: Navigation?,
    @Json(name = "date") val date: Date,
    @Json(name = "frequency") val frequency: Int,
    @Json(name = "mat_veeva_number") val matVeevaNumber: String?
) {

    /**
     * The "mobile" and "tablet" keys map to small and full, and each falls back to an empty string
     * when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "mobile") val small: String? = "",
        @Json(name = "tablet") val full: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class Navigation(
        @Json(name = "button") val button: String?,
        @Json(name = "link") val link: String?,
        @Json(name = "type") val type: HighlightNavType
    )

    /**
     * Parsing from and till needs an OffsetDateTime adapter registered on the Moshi instance.
     */
    @JsonClass(generateAdapter = true)
    data class Date(
        @Json(name = "from") val from: OffsetDateTime,
        @Json(name = "till") val till: OffsetDateTime
    )

}
