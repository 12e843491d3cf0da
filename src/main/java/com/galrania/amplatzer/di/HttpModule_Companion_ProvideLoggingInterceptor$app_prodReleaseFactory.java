/*
 * Hands out the logging Interceptor built by the companion of HttpModule. The factory needs no
 * inputs, so create() returns one shared factory instance.
 */
package com.galrania.amplatzer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class HttpModule_Companion_ProvideLoggingInterceptor$app_prodReleaseFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideLoggingInterceptor$app_prodRelease();
  }

  public static HttpModule_Companion_ProvideLoggingInterceptor$app_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLoggingInterceptor$app_prodRelease() {
    return Preconditions.checkNotNullFromProvides(HttpModule.Companion.provideLoggingInterceptor$app_prodRelease());
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, relying on class
   * initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final HttpModule_Companion_ProvideLoggingInterceptor$app_prodReleaseFactory INSTANCE = new HttpModule_Companion_ProvideLoggingInterceptor$app_prodReleaseFactory();
  }
}
