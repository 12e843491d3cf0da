/*
 * Dagger Factory that supplies NotesViewModel_AssistedFactory objects. It keeps two providers and
 * hands the providers themselves, not their values, to each new factory, so dependency lookup
 * waits until a view model is created.
 */
package com.galrania.amplatzer.ui.note;

import com.galrania.amplatzer.repository.NoteRepository;
import com.galrania.amplatzer.util.notes.exporter.NoteExporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesViewModel_AssistedFactory_Factory implements Factory<NotesViewModel_AssistedFactory> {
  private final Provider<NoteRepository> repositoryProvider;

  private final Provider<NoteExporter> noteExporterProvider;

  public NotesViewModel_AssistedFactory_Factory(Provider<NoteRepository> repositoryProvider,
      Provider<NoteExporter> noteExporterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.noteExporterProvider = noteExporterProvider;
  }

  @Override
  public NotesViewModel_AssistedFactory get() {
    // A new assisted factory is returned on every call; no instance is cached here.
    return newInstance(repositoryProvider, noteExporterProvider);
  }

  public static NotesViewModel_AssistedFactory_Factory create(
      Provider<NoteRepository> repositoryProvider, Provider<NoteExporter> noteExporterProvider) {
    return new NotesViewModel_AssistedFactory_Factory(repositoryProvider, noteExporterProvider);
  }

  /**
   * Static path that bypasses this wrapper, letting callers build the assisted factory directly
   * from providers.
   */
  public static NotesViewModel_AssistedFactory newInstance(
      Provider<NoteRepository> repositoryProvider, Provider<NoteExporter> noteExporterProvider) {
    return new NotesViewModel_AssistedFactory(repositoryProvider, noteExporterProvider);
  }
}
