/*
 * Supplies an OkHttp Cache to the dependency graph. get() takes a Context from the held provider
 * and passes it to the companion method of HttpModule, whose result is checked for null before it
 * is returned.
 */
package com.galrania.amplatzer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HttpModule_Companion_ProvideCache$app_prodReleaseFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public HttpModule_Companion_ProvideCache$app_prodReleaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache$app_prodRelease(contextProvider.get());
  }

  public static HttpModule_Companion_ProvideCache$app_prodReleaseFactory create(
      Provider<Context> contextProvider) {
    return new HttpModule_Companion_ProvideCache$app_prodReleaseFactory(contextProvider);
  }

  public static Cache provideCache$app_prodRelease(Context context) {
    return Preconditions.checkNotNullFromProvides(HttpModule.Companion.provideCache$app_prodRelease(context));
  }
}
