/*
 * Builds the OkHttpClient from two providers, one for a Cache and one for a set of network
 * Interceptors. get() resolves both and passes them to the companion method of HttpModule, which
 * must not return null.
 */
package com.galrania.amplatzer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpModule_Companion_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  public HttpModule_Companion_ProvideOkHttpFactory(Provider<Cache> cacheProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    this.cacheProvider = cacheProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  /**
   * No client is kept here, so every get() calls both providers and the module method again. Any
   * single-client behaviour depends on how the component wraps this factory.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttp(cacheProvider.get(), networkInterceptorsProvider.get());
  }

  public static HttpModule_Companion_ProvideOkHttpFactory create(Provider<Cache> cacheProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    return new HttpModule_Companion_ProvideOkHttpFactory(cacheProvider, networkInterceptorsProvider);
  }

  /**
   * The static form lets callers that already hold a cache and interceptor set build a client
   * without going through providers.
   */
  public static OkHttpClient provideOkHttp(Cache cache, Set<Interceptor> networkInterceptors) {
    return Preconditions.checkNotNullFromProvides(HttpModule.Companion.provideOkHttp(cache, networkInterceptors));
  }
}
