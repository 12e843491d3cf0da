/*
 * Supplies a RegulatoryDao to Dagger: get() resolves the AppDatabase provider and passes the
 * database to DatabaseModule's provideRegulatoryDao.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.db.AppDatabase;
import com.galrania.amplatzer.db.daos.RegulatoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRegulatoryDaoFactory implements Factory<RegulatoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideRegulatoryDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RegulatoryDao get() {
    return provideRegulatoryDao(module, dbProvider.get());
  }

  /**
   * Static entry point the component uses to build this factory from its module instance and its
   * database provider.
   */
  public static DatabaseModule_ProvideRegulatoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideRegulatoryDaoFactory(module, dbProvider);
  }

  public static RegulatoryDao provideRegulatoryDao(DatabaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRegulatoryDao(db));
  }
}
