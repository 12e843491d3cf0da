/*
 * Dagger factory for NoteJsonExporter, which needs the Application, a Moshi instance and the
 * NoteRepository. Each get resolves the three providers in that order and passes the values to
 * newInstance, so a fresh exporter is built on every call.
 */
package com.galrania.amplatzer.util.notes.exporter;

import android.app.Application;

import com.galrania.amplatzer.repository.NoteRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteJsonExporter_Factory implements Factory<NoteJsonExporter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<NoteRepository> repositoryProvider;

  public NoteJsonExporter_Factory(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<NoteRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoteJsonExporter get() {
    // The values are fetched here rather than in the constructor, so the factory can exist before
    // any of the three bindings is resolved.
    return newInstance(applicationProvider.get(), moshiProvider.get(), repositoryProvider.get());
  }

  public static NoteJsonExporter_Factory create(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<NoteRepository> repositoryProvider) {
    return new NoteJsonExporter_Factory(applicationProvider, moshiProvider, repositoryProvider);
  }

  /**
   * Static, so a caller with all three dependencies in hand can build an exporter without any
   * providers.
   */
  public static NoteJsonExporter newInstance(Application application, Moshi moshi,
      NoteRepository repository) {
    return new NoteJsonExporter(application, moshi, repository);
  }
}
