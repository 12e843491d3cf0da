/*
 * Binds NoteJsonImporter as the singleton-scoped NoteImporter implementation Dagger injects
 * wherever NoteImporter is requested.
 */
package com.galrania.amplatzer.util.notes.importer

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class NoteImporterModule {

    @Binds
    @Singleton
    abstract fun bindNoteImporter(
        source: NoteJsonImporter
    ): NoteImporter
}
