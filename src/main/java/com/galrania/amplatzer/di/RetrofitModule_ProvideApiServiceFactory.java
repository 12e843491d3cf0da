/*
 * Produces the VersionApiService through RetrofitModule.INSTANCE from the same three inputs as the
 * AmplatzerApiService factory: a lazily resolved OkHttpClient, an RxJava2CallAdapterFactory and a
 * Moshi. Each get call resolves the adapter factory and Moshi right away. The client is deferred
 * until the module reads it.
 */
package com.galrania.amplatzer.di;

import com.galrania.apiservice.VersionApiService;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitModule_ProvideApiServiceFactory implements Factory<VersionApiService> {
  /**
   * Held as a Provider so the client stays unresolved until the Lazy built in get is read.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitModule_ProvideApiServiceFactory(Provider<OkHttpClient> clientProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public VersionApiService get() {
    // A fresh DoubleCheck Lazy is created on each call. Inside one service build, repeated reads
    // of the client return one cached instance, but separate get calls each start with an empty
    // cache.
    return provideApiService(DoubleCheck.lazy(clientProvider), rxJavaCallAdapterFactoryProvider.get(), moshiProvider.get());
  }

  public static RetrofitModule_ProvideApiServiceFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<Moshi> moshiProvider) {
    return new RetrofitModule_ProvideApiServiceFactory(clientProvider, rxJavaCallAdapterFactoryProvider, moshiProvider);
  }

  public static VersionApiService provideApiService(Lazy<OkHttpClient> client,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory, Moshi moshi) {
    // Delegates to the module and rejects a null result with a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideApiService(client, rxJava2CallAdapterFactory, moshi));
  }
}
