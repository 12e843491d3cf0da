/*
 * Supplies NoteRepository instances to Dagger. Each get() reads an AppDatabase from the held
 * provider and passes it to the single-argument constructor through newInstance.
 */
package com.galrania.amplatzer.repository;

import com.galrania.amplatzer.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteRepository_Factory implements Factory<NoteRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public NoteRepository_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NoteRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static NoteRepository_Factory create(Provider<AppDatabase> databaseProvider) {
    return new NoteRepository_Factory(databaseProvider);
  }

  /**
   * Lets callers build the repository directly from a database they already hold, without going
   * through a provider.
   */
  public static NoteRepository newInstance(AppDatabase db) {
    return new NoteRepository(db);
  }
}
