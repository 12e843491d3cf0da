/*
 * Supplies the PreferencesDataSource by fetching the Application from its provider on each get
 * call and passing it to the companion providePrefs method. The result is null-checked before it
 * is returned.
 */
package com.galrania.amplatzer.di;

import android.app.Application;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_Companion_ProvidePrefsFactory implements Factory<PreferencesDataSource> {
  private final Provider<Application> applicationProvider;

  public PreferencesModule_Companion_ProvidePrefsFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesDataSource get() {
    return providePrefs(applicationProvider.get());
  }

  public static PreferencesModule_Companion_ProvidePrefsFactory create(
      Provider<Application> applicationProvider) {
    return new PreferencesModule_Companion_ProvidePrefsFactory(applicationProvider);
  }

  public static PreferencesDataSource providePrefs(Application application) {
    // If the companion method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the object graph.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.Companion.providePrefs(application));
  }
}
