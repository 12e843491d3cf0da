/*
 * Creates SettingsViewModel objects from a caller-supplied initial state plus schedulers,
 * preferences and a regulatory repository, each drawn from its provider at create time. The
 * constructor order here is state, schedulers, preferences, repository, which differs from the
 * selector view model.
 */
package com.galrania.amplatzer.ui.settings;

import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SettingsViewModel_AssistedFactory implements SettingsViewModel.Factory {
  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<PreferencesDataSource> preferences;

  private final Provider<RegulatoryRepository> regulatoryRepository;

  @Inject
  public SettingsViewModel_AssistedFactory(Provider<AppRxSchedulers> schedulers,
      Provider<PreferencesDataSource> preferences,
      Provider<RegulatoryRepository> regulatoryRepository) {
    this.schedulers = schedulers;
    this.preferences = preferences;
    this.regulatoryRepository = regulatoryRepository;
  }

  @Override
  public SettingsViewModel create(SettingsViewState initialState) {
    // All three providers are resolved on every create call, and a new view model is returned each
    // time.
    return new SettingsViewModel(initialState, schedulers.get(), preferences.get(), regulatoryRepository.get());
  }
}
