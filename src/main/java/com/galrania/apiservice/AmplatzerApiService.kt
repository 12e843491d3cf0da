/*
 * Declares Retrofit GET calls for highlights, filtered by the country and app version query
 * parameters, and for product availability; each call emits one parsed list through an RxJava
 * Single.
 */
package com.galrania.apiservice

import com.galrania.apiservice.model.HighlightResponse
import com.galrania.apiservice.model.ProductAvailability
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API functions to be exposed to the app.
 */
interface AmplatzerApiService {
    companion object {
        const val ENDPOINT = "https://app.device-portal.example/api/"
    }

    @GET("highlights")
    fun getHighlights(@Query("country") country: String, @Query("app_version") appVersion: String): Single<List<HighlightResponse>>

    @GET("product_availability")
    fun productAvailability(): Single<List<ProductAvailability>>
}
