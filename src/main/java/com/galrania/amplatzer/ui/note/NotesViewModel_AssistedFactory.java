/*
 * Builds NotesViewModel instances from a caller-supplied NotesViewState plus injected
 * dependencies, which are held as providers and resolved only when create runs.
 */
package com.galrania.amplatzer.ui.note;

import com.galrania.amplatzer.repository.NoteRepository;
import com.galrania.amplatzer.util.notes.exporter.NoteExporter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class NotesViewModel_AssistedFactory implements NotesViewModel.Factory {
  private final Provider<NoteRepository> repository;

  private final Provider<NoteExporter> noteExporter;

  @Inject
  public NotesViewModel_AssistedFactory(Provider<NoteRepository> repository,
      Provider<NoteExporter> noteExporter) {
    this.repository = repository;
    this.noteExporter = noteExporter;
  }

  @Override
  public NotesViewModel create(NotesViewState state) {
    // Each call pulls fresh values from both providers and passes them in constructor order:
    // state, repository, exporter.
    return new NotesViewModel(state, repository.get(), noteExporter.get());
  }
}
