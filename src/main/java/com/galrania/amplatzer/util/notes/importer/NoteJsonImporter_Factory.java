/*
 * Dagger factory for NoteJsonImporter, built from the Application, a Moshi instance and the
 * NoteRepository. Every get resolves those providers in that order and constructs a new importer
 * from the results.
 */
package com.galrania.amplatzer.util.notes.importer;

import android.app.Application;

import com.galrania.amplatzer.repository.NoteRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteJsonImporter_Factory implements Factory<NoteJsonImporter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<NoteRepository> repositoryProvider;

  public NoteJsonImporter_Factory(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<NoteRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoteJsonImporter get() {
    // Resolution is deferred to this call, so creating the factory itself touches none of the
    // three dependencies.
    return newInstance(applicationProvider.get(), moshiProvider.get(), repositoryProvider.get());
  }

  public static NoteJsonImporter_Factory create(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<NoteRepository> repositoryProvider) {
    return new NoteJsonImporter_Factory(applicationProvider, moshiProvider, repositoryProvider);
  }

  /**
   * Parameter order matches the NoteJsonImporter constructor: application, then Moshi, then
   * repository.
   */
  public static NoteJsonImporter newInstance(Application application, Moshi moshi,
      NoteRepository repository) {
    return new NoteJsonImporter(application, moshi, repository);
  }
}
