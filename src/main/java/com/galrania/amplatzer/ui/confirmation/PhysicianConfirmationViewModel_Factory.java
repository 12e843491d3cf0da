/*
 * Creates PhysicianConfirmationViewModel objects for Dagger, each from a PreferencesDataSource
 * obtained from the held Provider; there is no view state to pass in, so get needs no argument.
 */
package com.galrania.amplatzer.ui.confirmation;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhysicianConfirmationViewModel_Factory implements Factory<PhysicianConfirmationViewModel> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  public PhysicianConfirmationViewModel_Factory(
      Provider<PreferencesDataSource> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PhysicianConfirmationViewModel get() {
    // Unlike the assisted factories in the other packages, this resolves the provider at once and
    // builds a new view model on every get call.
    return newInstance(preferencesProvider.get());
  }

  public static PhysicianConfirmationViewModel_Factory create(
      Provider<PreferencesDataSource> preferencesProvider) {
    return new PhysicianConfirmationViewModel_Factory(preferencesProvider);
  }

  /**
   * Takes an already resolved preferences instance, so it can build the view model without any
   * Provider.
   */
  public static PhysicianConfirmationViewModel newInstance(PreferencesDataSource preferences) {
    return new PhysicianConfirmationViewModel(preferences);
  }
}
