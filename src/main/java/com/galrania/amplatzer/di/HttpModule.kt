/*
 * Builds the app's single OkHttp client: a body-level logging interceptor is contributed into a
 * qualified interceptor set, a disk cache is created in the app cache directory, and both are
 * passed into provideOkHttp. The cache and client providers throw if they are resolved on the main
 * thread, so the graph must first request them from a background thread.
 */
package com.galrania.amplatzer.di

import android.content.Context
import android.os.Looper
import com.galrania.amplatzer.util.network.AcceptLanguageInterceptor
import com.galrania.amplatzer.util.network.BearerTokenInterceptor
import com.galrania.util.di.qualifiers.ApplicationContext
import com.galrania.util.di.qualifiers.NetworkInterceptor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
abstract class HttpModule {

    /**
     * Lets the qualified interceptor set resolve to an empty set when nothing is contributed to
     * it.
     */
    @Multibinds
    @NetworkInterceptor
    internal abstract fun provideNetworkInterceptors(): Set<Interceptor>

    /**
     * OkHttp Network interceptors - you can add more network interceptors here if you need
     */
    @Module
    companion object {
        @Provides
        @IntoSet
        @NetworkInterceptor
        @Singleton
        internal fun provideLoggingInterceptor(): Interceptor {
            val logging =
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { Timber.tag("OkHttp").v(it) })
            // BODY sends request and response headers and bodies to Timber at verbose level.
            logging.level = HttpLoggingInterceptor.Level.BODY
            return logging
        }

        @Provides
        @Singleton
        internal fun provideCache(@ApplicationContext context: Context): Cache {
            check(Looper.myLooper() != Looper.getMainLooper()) { "Cache initialized on main thread." }
            return Cache(context.cacheDir, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE)
        }

        @Provides
        @Singleton
        fun provideOkHttp(cache: Cache, @NetworkInterceptor networkInterceptors: Set<Interceptor>): OkHttpClient {
            check(Looper.myLooper() != Looper.getMainLooper()) { "HTTP client initialized on main thread." }
            val builder: OkHttpClient.Builder = OkHttpClient.Builder().connectTimeout(HTTP_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)


            // Application interceptors run in the order they are added, so Accept-Language is
            // applied before the bearer token.
            builder.addInterceptor(AcceptLanguageInterceptor())
            builder.addInterceptor(BearerTokenInterceptor())
            // Network interceptors run only for requests that reach the network, not for responses
            // served from the cache.
            builder.networkInterceptors().addAll(networkInterceptors)
            return builder.build()
        }
        private const val HTTP_CONNECTION_TIMEOUT = 10L
        private const val HTTP_READ_TIMEOUT = 5L
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        private const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 50L * 1024L * 1024L
    }
}
