/*
 * Returns AppRxSchedulers by calling provideRxSchedulers on a SchedulersModule instance it holds
 * directly. Unlike the other factories, it has no providers.
 */
package com.galrania.amplatzer.di;

import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulersModule_ProvideRxSchedulersFactory implements Factory<AppRxSchedulers> {
  /**
   * A concrete module object rather than a Provider, so a null passed to the constructor only
   * fails when get calls the method on it.
   */
  private final SchedulersModule module;

  public SchedulersModule_ProvideRxSchedulersFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public AppRxSchedulers get() {
    return provideRxSchedulers(module);
  }

  public static SchedulersModule_ProvideRxSchedulersFactory create(SchedulersModule module) {
    return new SchedulersModule_ProvideRxSchedulersFactory(module);
  }

  public static AppRxSchedulers provideRxSchedulers(SchedulersModule instance) {
    // Calls the instance method on each request and throws a NullPointerException if it returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxSchedulers());
  }
}
