/*
 * Exposes the Moshi instance built by the singleton JsonModule object and rejects a null result. A
 * lazy holder shares one factory instance.
 */
package com.galrania.amplatzer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideMoshi$app_prodReleaseFactory implements Factory<Moshi> {
  /**
   * Each call goes back to the module, because this factory does not cache the Moshi it returns.
   */
  @Override
  public Moshi get() {
    return provideMoshi$app_prodRelease();
  }

  public static JsonModule_ProvideMoshi$app_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi$app_prodRelease() {
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideMoshi$app_prodRelease());
  }

  private static final class InstanceHolder {
    private static final JsonModule_ProvideMoshi$app_prodReleaseFactory INSTANCE = new JsonModule_ProvideMoshi$app_prodReleaseFactory();
  }
}
