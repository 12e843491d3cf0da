/*
 * Builds the AmplatzerApiService from an OkHttpClient, an RxJava2CallAdapterFactory and a Moshi
 * instance, and passes them to RetrofitModule.INSTANCE. The adapter factory and Moshi are resolved
 * eagerly on each get call. The client is handed over as a dagger.Lazy, so its provider runs only
 * if the module code asks for it.
 */
package com.galrania.amplatzer.di;

import com.galrania.apiservice.AmplatzerApiService;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitModule_ProvideAmplatzerServiceFactory implements Factory<AmplatzerApiService> {
  /**
   * Kept as a Provider and wrapped lazily in get, so building this factory never creates an HTTP
   * client.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitModule_ProvideAmplatzerServiceFactory(Provider<OkHttpClient> clientProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AmplatzerApiService get() {
    // DoubleCheck.lazy calls clientProvider at most once per returned Lazy and caches the client
    // for later reads from that Lazy. A new Lazy is made on every get call, so this cache does not
    // carry over between calls.
    return provideAmplatzerService(DoubleCheck.lazy(clientProvider), rxJavaCallAdapterFactoryProvider.get(), moshiProvider.get());
  }

  public static RetrofitModule_ProvideAmplatzerServiceFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<Moshi> moshiProvider) {
    return new RetrofitModule_ProvideAmplatzerServiceFactory(clientProvider, rxJavaCallAdapterFactoryProvider, moshiProvider);
  }

  public static AmplatzerApiService provideAmplatzerService(Lazy<OkHttpClient> client,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory, Moshi moshi) {
    // A null service from the module makes checkNotNullFromProvides throw a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideAmplatzerService(client, rxJava2CallAdapterFactory, moshi));
  }
}
