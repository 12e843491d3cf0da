package com.galrania.amplatzer.dataservice;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DataFactory on every get(); any sharing depends on how the caller scopes it.
 */
public final class DataFactory_Factory implements Factory<DataFactory> {
  private final Provider<Moshi> moshiProvider;

  public DataFactory_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DataFactory get() {
    return newInstance(moshiProvider.get());
  }

  public static DataFactory_Factory create(Provider<Moshi> moshiProvider) {
    return new DataFactory_Factory(moshiProvider);
  }

  public static DataFactory newInstance(Moshi moshi) {
    return new DataFactory(moshi);
  }
}
