/*
 * Hands out MrConditionalViewModel_AssistedFactory objects, passing on the stored
 * ProductRepository provider itself so the repository is fetched only when a view model is
 * created.
 */
package com.galrania.amplatzer.ui.productDetail.mri;

import com.galrania.amplatzer.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MrConditionalViewModel_AssistedFactory_Factory implements Factory<MrConditionalViewModel_AssistedFactory> {
  private final Provider<ProductRepository> repositoryProvider;

  public MrConditionalViewModel_AssistedFactory_Factory(
      Provider<ProductRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MrConditionalViewModel_AssistedFactory get() {
    // Builds a new assisted factory on each call; all of them share the one provider held here.
    return newInstance(repositoryProvider);
  }

  public static MrConditionalViewModel_AssistedFactory_Factory create(
      Provider<ProductRepository> repositoryProvider) {
    return new MrConditionalViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Static so the assisted factory can be built without first creating this wrapper.
   */
  public static MrConditionalViewModel_AssistedFactory newInstance(
      Provider<ProductRepository> repositoryProvider) {
    return new MrConditionalViewModel_AssistedFactory(repositoryProvider);
  }
}
