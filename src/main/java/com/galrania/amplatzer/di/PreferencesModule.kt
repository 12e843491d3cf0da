/*
 * Binds the preferences abstraction to a single PreferencesRepository built from the Application,
 * so every injection site shares one instance.
 */
package com.galrania.amplatzer.di

import android.app.Application
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource
import com.galrania.amplatzer.repository.preferences.PreferencesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreferencesModule {
    companion object {
        @Provides
        @Singleton
        fun providePrefs(application: Application): PreferencesDataSource =
            PreferencesRepository(application)
    }
}
