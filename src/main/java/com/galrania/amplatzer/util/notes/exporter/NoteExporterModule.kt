/*
 * Binds NoteJsonExporter as the singleton-scoped NoteExporter implementation Dagger injects
 * wherever NoteExporter is requested.
 */
package com.galrania.amplatzer.util.notes.exporter

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class NoteExporterModule {

    @Binds
    @Singleton
    abstract fun provideExporter(
        source: NoteJsonExporter
    ): NoteExporter
}
