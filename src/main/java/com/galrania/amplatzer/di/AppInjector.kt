/*
 * Connects dependency injection to the app's lifecycle. init builds the component, injects the
 * application, and then watches activity creation. Each new activity that implements
 * HasAndroidInjector is injected, and each FragmentActivity gets a fragment callback that injects
 * Injectable fragments on attach. init must run before any activity is created, or activities
 * created earlier are missed.
 */
package com.galrania.amplatzer.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.galrania.amplatzer.AmplatzerApp
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Builds the app's component and injects the app, then each activity that has an injector and
 * each [Injectable] fragment as it is attached.
 */
object AppInjector {

    fun init(app: AmplatzerApp) {
        DaggerAppComponent.builder().application(app).build().inject(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is HasAndroidInjector) {
            // onActivityCreated is dispatched from within the activity's super.onCreate, so
            // injected fields are set once that call returns.
            AndroidInjection.inject(activity)
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // With recursive set to true, fragments nested inside other fragments are injected
                // too; onFragmentAttached runs before the fragment's onCreate.
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (f is Injectable) {
                        AndroidSupportInjection.inject(f)
                    }
                }
            }, true
        )
    }
}
