/*
 * Generates an injector for MainActivity whose subcomponent also installs the fragment injectors
 * from FragmentBuildersModule, so those fragments are injected through their host activity.
 */
package com.galrania.amplatzer.di

import com.galrania.amplatzer.ui.main.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivitiesModule {

    @ContributesAndroidInjector(
        modules = [
            FragmentBuildersModule::class
        ]
    )
    abstract fun contributeMainActivity(): MainActivity
}
