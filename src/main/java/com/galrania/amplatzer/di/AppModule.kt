/*
 * Exposes the Application as the @ApplicationContext Context that DatabaseModule needs, and pulls
 * in the view model bindings.
 */
package com.galrania.amplatzer.di

import android.app.Application
import android.content.Context
import com.galrania.util.di.qualifiers.ApplicationContext
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module(includes = [ViewModelModule::class])
abstract class AppModule {

    @ApplicationContext
    @Binds
    @Singleton
    abstract fun provideApplicationContext(application: Application): Context

}
