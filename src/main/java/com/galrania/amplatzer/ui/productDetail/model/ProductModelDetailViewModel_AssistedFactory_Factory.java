/*
 * Supplies ProductModelDetailViewModel_AssistedFactory objects to the Dagger graph. It stores the
 * four providers given at construction and forwards them unchanged to each new assisted factory,
 * so no dependency is resolved until that factory's create runs. The static create wraps providers
 * in this Factory, while the static newInstance builds the assisted factory directly.
 */
package com.galrania.amplatzer.ui.productDetail.model;

import android.content.Context;

import com.galrania.amplatzer.repository.NoteRepository;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductModelDetailViewModel_AssistedFactory_Factory implements Factory<ProductModelDetailViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  /**
   * All four providers are kept for the life of this factory and shared by every assisted factory
   * it returns.
   */
  public ProductModelDetailViewModel_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<ProductRepository> repositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProductModelDetailViewModel_AssistedFactory get() {
    // A fresh assisted factory is built per call; the providers are passed as objects rather than
    // their values, so lookups stay deferred.
    return newInstance(contextProvider, repositoryProvider, noteRepositoryProvider, preferencesProvider);
  }

  public static ProductModelDetailViewModel_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<ProductRepository> repositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new ProductModelDetailViewModel_AssistedFactory_Factory(contextProvider, repositoryProvider, noteRepositoryProvider, preferencesProvider);
  }

  public static ProductModelDetailViewModel_AssistedFactory newInstance(
      Provider<Context> contextProvider, Provider<ProductRepository> repositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    // Argument order must match the assisted factory constructor: context, product repository,
    // note repository, preferences.
    return new ProductModelDetailViewModel_AssistedFactory(contextProvider, repositoryProvider, noteRepositoryProvider, preferencesProvider);
  }
}
