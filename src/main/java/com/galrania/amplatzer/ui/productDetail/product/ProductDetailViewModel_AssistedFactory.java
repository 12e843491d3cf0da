/*
 * Builds ProductDetailViewModel objects by combining a caller's ProductDetailViewState with a
 * Context, product and note repositories and preference data, each kept as a provider. The Context
 * provider carries the @ApplicationContext qualifier, which picks the Context binding it is served
 * from.
 */
package com.galrania.amplatzer.ui.productDetail.product;

import android.content.Context;

import com.galrania.amplatzer.repository.NoteRepository;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.util.di.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProductDetailViewModel_AssistedFactory implements ProductDetailViewModel.Factory {
  private final Provider<Context> context;

  private final Provider<ProductRepository> repository;

  private final Provider<NoteRepository> noteRepository;

  private final Provider<PreferencesDataSource> preferences;

  @Inject
  public ProductDetailViewModel_AssistedFactory(@ApplicationContext Provider<Context> context,
      Provider<ProductRepository> repository, Provider<NoteRepository> noteRepository,
      Provider<PreferencesDataSource> preferences) {
    this.context = context;
    this.repository = repository;
    this.noteRepository = noteRepository;
    this.preferences = preferences;
  }

  @Override
  public ProductDetailViewModel create(ProductDetailViewState state) {
    // Each create call performs one get per provider and passes the results after state, in the
    // order the constructor takes them.
    return new ProductDetailViewModel(state, context.get(), repository.get(), noteRepository.get(), preferences.get());
  }
}
