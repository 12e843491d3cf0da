package com.galrania.apiservice.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object for errors.
 * @param message Message of error
 */
@JsonClass(generateAdapter = true)
data class ApiError(@Json(name="status_message") val message: String)
