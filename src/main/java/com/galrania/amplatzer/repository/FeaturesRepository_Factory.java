/*
 * Builds FeaturesRepository instances for Dagger. Each get() pulls a DataFactory from the stored
 * provider and passes it to the constructor through newInstance.
 */
package com.galrania.amplatzer.repository;

import com.galrania.amplatzer.dataservice.DataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesRepository_Factory implements Factory<FeaturesRepository> {
  private final Provider<DataFactory> dataFactoryProvider;

  public FeaturesRepository_Factory(Provider<DataFactory> dataFactoryProvider) {
    this.dataFactoryProvider = dataFactoryProvider;
  }

  @Override
  public FeaturesRepository get() {
    // The DataFactory is fetched here rather than in the constructor, so each call uses whatever
    // the provider returns at that moment.
    return newInstance(dataFactoryProvider.get());
  }

  public static FeaturesRepository_Factory create(Provider<DataFactory> dataFactoryProvider) {
    return new FeaturesRepository_Factory(dataFactoryProvider);
  }

  public static FeaturesRepository newInstance(DataFactory dataFactory) {
    return new FeaturesRepository(dataFactory);
  }
}
