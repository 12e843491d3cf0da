/*
 * Defines the root Dagger graph for the app. It is built once with the Application bound in, then
 * used to inject AmplatzerApp, and every listed module contributes to its singleton scope.
 */
package com.galrania.amplatzer.di

import android.app.Application
import com.galrania.amplatzer.AmplatzerApp
import com.galrania.amplatzer.util.notes.exporter.NoteExporterModule
import com.galrania.amplatzer.util.notes.importer.NoteImporterModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        DatabaseModule::class,
        AppModule::class,
        AssistedModule::class,
        HttpModule::class,
        RetrofitModule::class,
        ActivitiesModule::class,
        SchedulersModule::class,
        PreferencesModule::class,
        JsonModule::class,
        NoteExporterModule::class,
        NoteImporterModule::class,
    ]
)
interface AppComponent {

    /**
     * The Application must be supplied through application() before build(), because AppModule
     * binds the application context from it.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(amplatzerApp: AmplatzerApp)
}
