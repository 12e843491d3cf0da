package com.galrania.amplatzer

import android.app.Application
import com.galrania.amplatzer.di.AppInjector
import com.galrania.amplatzer.util.CrashlyticsTree
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import timber.log.Timber

/**
 * Custom Application class used for initializing libraries.
 */
class AmplatzerApp : Application(), HasAndroidInjector {

    /**
     * Must be set before androidInjector() is read; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()

        // Initialize ThreeTenABP library
        AndroidThreeTen.init(this)

        // Initialize Dagger injector
        AppInjector.init(this)

        // Initialize the Timber tree for Firebase Crashlytics
        Timber.plant(CrashlyticsTree())
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
}
