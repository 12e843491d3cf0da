package com.galrania.apiservice

import com.galrania.apiservice.model.VersionResponse
import io.reactivex.Single
import retrofit2.http.GET

/**
 * API functions to be exposed to the app.
 */
interface VersionApiService {
    companion object {
        const val ENDPOINT = "https://api.version-service.example/"
    }

    /**
     * This is a relative path, so it is resolved against the base URL and keeps its trailing
     * slash.
     */
    @GET("version_android.json")
    fun version(): Single<VersionResponse>
}
