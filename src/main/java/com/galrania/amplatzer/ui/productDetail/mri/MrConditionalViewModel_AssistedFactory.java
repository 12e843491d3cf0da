/*
 * Creates MrConditionalViewModel objects from a caller-supplied MrConditionalViewState plus a
 * ProductRepository fetched from its provider at each create call, so every view model gets
 * whatever that provider returns at that moment.
 */
package com.galrania.amplatzer.ui.productDetail.mri;

import com.galrania.amplatzer.repository.ProductRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MrConditionalViewModel_AssistedFactory implements MrConditionalViewModel.Factory {
  private final Provider<ProductRepository> repository;

  @Inject
  public MrConditionalViewModel_AssistedFactory(Provider<ProductRepository> repository) {
    this.repository = repository;
  }

  @Override
  public MrConditionalViewModel create(MrConditionalViewState state) {
    return new MrConditionalViewModel(state, repository.get());
  }
}
