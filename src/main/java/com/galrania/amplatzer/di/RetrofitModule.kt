/*
 * Builds the two Retrofit API services, which share one OkHttp client, Moshi instance and RxJava
 * call adapter. Each base URL comes from the SERVER_SETTING system property when it is set, and
 * otherwise from a fixed host. The client is injected lazily and fetched only when the first call
 * is created, so building a service does not construct the client.
 */
package com.galrania.amplatzer.di

import com.galrania.apiservice.AmplatzerApiService
import com.galrania.apiservice.VersionApiService
import com.galrania.util.AppRxSchedulers
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * This module provides retrofit dependencies
 *
 */
@Module
object RetrofitModule {

    /**
     * A system property that, when set (for example to http://127.0.0.1:8080), points both
     * services at that server in place of the given base URLs.
     */
    const val SERVER_SETTING = "amplatzer.server"

    /**
     * createWithScheduler makes every call adapted through it subscribe on the io scheduler, so
     * callers need not add subscribeOn.
     */
    @Provides
    @Singleton
    internal fun provideRxJavaCallAdapterFactory(schedulers: AppRxSchedulers): RxJava2CallAdapterFactory =
        RxJava2CallAdapterFactory.createWithScheduler(schedulers.io)


    @Provides
    @Singleton
    fun provideApiService(
        client: dagger.Lazy<OkHttpClient>,
        rxJavaCallAdapterFactory: RxJava2CallAdapterFactory,
        moshi: Moshi
    ): VersionApiService =
        Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_SETTING)?.let { "$it/" } ?: "https://api.device-catalog.example/")
            .callFactory { client.get().newCall(it) }
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .validateEagerly(false)
            .build()
            .create(VersionApiService::class.java)

    @Provides
    @Singleton
    fun provideAmplatzerService(
        client: dagger.Lazy<OkHttpClient>,
        rxJavaCallAdapterFactory: RxJava2CallAdapterFactory,
        moshi: Moshi
    ): AmplatzerApiService =
        Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_SETTING)?.let { "$it/api/" } ?: "https://app.device-catalog.example/api/")
            .callFactory { client.get().newCall(it) }
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .validateEagerly(false)
            .build()
            .create(AmplatzerApiService::class.java)

}
