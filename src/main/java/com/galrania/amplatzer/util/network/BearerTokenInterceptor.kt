package com.galrania.amplatzer.util.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The place for an "Authorization: Bearer" header. The app holds no token, so requests pass on
 * unchanged.
 */
class BearerTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
