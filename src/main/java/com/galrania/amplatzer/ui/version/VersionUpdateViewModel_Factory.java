/*
 * Builds VersionUpdateViewModel objects, which need only preferences and no caller-supplied state.
 */
package com.galrania.amplatzer.ui.version;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionUpdateViewModel_Factory implements Factory<VersionUpdateViewModel> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  public VersionUpdateViewModel_Factory(Provider<PreferencesDataSource> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VersionUpdateViewModel get() {
    // Unlike the assisted factories, this resolves the preferences provider immediately, once per
    // get call, and returns a new view model each time.
    return newInstance(preferencesProvider.get());
  }

  public static VersionUpdateViewModel_Factory create(
      Provider<PreferencesDataSource> preferencesProvider) {
    return new VersionUpdateViewModel_Factory(preferencesProvider);
  }

  /**
   * Lets callers that already hold a PreferencesDataSource build the view model without going
   * through a provider.
   */
  public static VersionUpdateViewModel newInstance(PreferencesDataSource preferences) {
    return new VersionUpdateViewModel(preferences);
  }
}
