/*
 * Supplies SettingsViewModel_AssistedFactory objects to the injection graph. It stores the
 * schedulers, preferences and regulatory repository providers, and each get passes them unresolved
 * into a new assisted factory through newInstance. Values are pulled from them only when that
 * factory's create runs. The static create and newInstance let callers build either object without
 * an instance of this class.
 */
package com.galrania.amplatzer.ui.settings;

import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_AssistedFactory_Factory implements Factory<SettingsViewModel_AssistedFactory> {
  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<RegulatoryRepository> regulatoryRepositoryProvider;

  public SettingsViewModel_AssistedFactory_Factory(Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.preferencesProvider = preferencesProvider;
    this.regulatoryRepositoryProvider = regulatoryRepositoryProvider;
  }

  @Override
  public SettingsViewModel_AssistedFactory get() {
    // Passes the provider objects, not their values, so nothing is resolved until a view model is
    // actually created.
    return newInstance(schedulersProvider, preferencesProvider, regulatoryRepositoryProvider);
  }

  public static SettingsViewModel_AssistedFactory_Factory create(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    // Keeps the argument order schedulers, preferences, repository. Swapping two of these would
    // not compile, because each provider has a different type.
    return new SettingsViewModel_AssistedFactory_Factory(schedulersProvider, preferencesProvider, regulatoryRepositoryProvider);
  }

  public static SettingsViewModel_AssistedFactory newInstance(
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    // A new assisted factory is made on each call, with no caching.
    return new SettingsViewModel_AssistedFactory(schedulersProvider, preferencesProvider, regulatoryRepositoryProvider);
  }
}
