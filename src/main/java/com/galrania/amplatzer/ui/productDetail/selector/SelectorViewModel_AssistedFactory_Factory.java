/*
 * Supplies SelectorViewModel_AssistedFactory objects to the injection graph. It keeps the three
 * providers it was built with, and each get passes them unresolved to newInstance, which wraps
 * them in a new assisted factory. The providers are asked for values only later, when that
 * factory's create runs. The static create and newInstance build this factory or the assisted
 * factory without needing an existing instance.
 */
package com.galrania.amplatzer.ui.productDetail.selector;

import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectorViewModel_AssistedFactory_Factory implements Factory<SelectorViewModel_AssistedFactory> {
  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public SelectorViewModel_AssistedFactory_Factory(
      Provider<ProductRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SelectorViewModel_AssistedFactory get() {
    // Passes the providers themselves rather than the results of their get calls, so no
    // repository, schedulers or preferences are obtained at this point.
    return newInstance(repositoryProvider, schedulersProvider, preferencesProvider);
  }

  public static SelectorViewModel_AssistedFactory_Factory create(
      Provider<ProductRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new SelectorViewModel_AssistedFactory_Factory(repositoryProvider, schedulersProvider, preferencesProvider);
  }

  public static SelectorViewModel_AssistedFactory newInstance(
      Provider<ProductRepository> repositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    // Builds a new assisted factory on every call, and nothing here caches it, so two get calls
    // return two separate factories sharing the same providers.
    return new SelectorViewModel_AssistedFactory(repositoryProvider, schedulersProvider, preferencesProvider);
  }
}
