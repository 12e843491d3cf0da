/*
 * Supplies one AppRxSchedulers that bundles RxJava's io and computation schedulers with the
 * Android main-thread scheduler. The Retrofit module reads its io field.
 */
package com.galrania.amplatzer.di

import com.galrania.util.AppRxSchedulers
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

/**
 * Module to provide RX schedulers
 *
 */
@Module
class SchedulersModule {
    @Singleton
    @Provides
    fun provideRxSchedulers(): AppRxSchedulers {
        return AppRxSchedulers(
            Schedulers.io(),
            Schedulers.computation(),
            AndroidSchedulers.mainThread()
        )
    }
}
