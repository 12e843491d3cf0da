/*
 * Supplies a ProductsDao to Dagger by asking DatabaseModule for it with the AppDatabase taken from
 * the provider. It throws NullPointerException if the module returns null.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.db.AppDatabase;
import com.galrania.amplatzer.db.daos.ProductsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProductsDaoFactory implements Factory<ProductsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideProductsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductsDao get() {
    // The database is fetched from the provider on each get(), and nothing is cached in this
    // class, so every call asks the module again.
    return provideProductsDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideProductsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideProductsDaoFactory(module, dbProvider);
  }

  public static ProductsDao provideProductsDao(DatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductsDao(db));
  }
}
