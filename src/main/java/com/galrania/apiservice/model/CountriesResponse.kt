package com.galrania.apiservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Names of valid countries.
 * @param id Country ID
 * @param validFrom Time at which this entry is considered valid
 * @param validTo Time at which this entry is no longer valid
 * @param countryIso Name of country as a code
 */
@JsonClass(generateAdapter = true)
data class CountriesResponse(
    val id: Int,
    @Json(name="valid_from") val validFrom: OffsetDateTime,
    @Json(name="valid_to") val validTo: OffsetDateTime,
    @Json(name="country_iso") val countryIso: String
)
