/*
 * Dagger factory for LocaleHelper that resolves the Application provider on each get, producing a
 * new LocaleHelper per call.
 */
package com.galrania.amplatzer.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleHelper_Factory implements Factory<LocaleHelper> {
  private final Provider<Application> contextProvider;

  public LocaleHelper_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleHelper get() {
    return newInstance(contextProvider.get());
  }

  public static LocaleHelper_Factory create(Provider<Application> contextProvider) {
    return new LocaleHelper_Factory(contextProvider);
  }

  /**
   * The Application is what LocaleHelper receives as its context.
   */
  public static LocaleHelper newInstance(Application context) {
    return new LocaleHelper(context);
  }
}
