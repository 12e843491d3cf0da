/*
 * Carries a mandatory-update flag and major, minor and patch numbers under capitalized JSON keys,
 * defaulting to false or 0.
 */
package com.galrania.apiservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "MandatoryUpdate")
    val mandatoryUpdate: Boolean = false,
    @Json(name = "VersionMajor")
    val versionMajor: Int = 0,
    @Json(name = "VersionMinor")
    val versionMinor: Int = 0,
    @Json(name = "VersionPatch")
    val versionPatch: Int = 0,
)
