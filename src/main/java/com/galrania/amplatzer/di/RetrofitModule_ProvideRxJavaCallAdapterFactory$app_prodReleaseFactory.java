/*
 * Turns the app's AppRxSchedulers into the RxJava2CallAdapterFactory used by the Retrofit service
 * factories. On each get call it asks its provider for the schedulers and passes them to the
 * module method on RetrofitModule.INSTANCE.
 */
package com.galrania.amplatzer.di;

import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitModule_ProvideRxJavaCallAdapterFactory$app_prodReleaseFactory implements Factory<RxJava2CallAdapterFactory> {
  /**
   * Resolved again on every get call; any reuse of one schedulers object depends on how that
   * provider is scoped.
   */
  private final Provider<AppRxSchedulers> schedulersProvider;

  public RetrofitModule_ProvideRxJavaCallAdapterFactory$app_prodReleaseFactory(
      Provider<AppRxSchedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJavaCallAdapterFactory$app_prodRelease(schedulersProvider.get());
  }

  public static RetrofitModule_ProvideRxJavaCallAdapterFactory$app_prodReleaseFactory create(
      Provider<AppRxSchedulers> schedulersProvider) {
    return new RetrofitModule_ProvideRxJavaCallAdapterFactory$app_prodReleaseFactory(schedulersProvider);
  }

  public static RxJava2CallAdapterFactory provideRxJavaCallAdapterFactory$app_prodRelease(
      AppRxSchedulers schedulers) {
    // The name with its suffix must match the module method exactly. A null result is turned into
    // a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRxJavaCallAdapterFactory$app_prodRelease(schedulers));
  }
}
