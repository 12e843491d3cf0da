/*
 * Supplies AppDatabase by passing the provided Context to the module's provideDatabase. get()
 * fetches the context and calls the module each time it runs. The static provideDatabase makes the
 * same call without needing a factory instance.
 */
package com.galrania.amplatzer.di;

import android.content.Context;

import com.galrania.amplatzer.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for the database on each get(); the component wraps it in DoubleCheck, so one
 * database is built.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideDatabase(DatabaseModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null database.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
