/*
 * Produces AvailabilityViewModel_AssistedFactory objects for Dagger. Unlike the repository
 * factories, get() passes the RegulatoryRepository provider itself rather than a resolved
 * repository. The repository is therefore fetched later, once for each create() call on the
 * assisted factory.
 */
package com.galrania.amplatzer.ui.availability;

import com.galrania.amplatzer.repository.RegulatoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailabilityViewModel_AssistedFactory_Factory implements Factory<AvailabilityViewModel_AssistedFactory> {
  private final Provider<RegulatoryRepository> regulatoryRepositoryProvider;

  public AvailabilityViewModel_AssistedFactory_Factory(
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    this.regulatoryRepositoryProvider = regulatoryRepositoryProvider;
  }

  @Override
  public AvailabilityViewModel_AssistedFactory get() {
    return newInstance(regulatoryRepositoryProvider);
  }

  public static AvailabilityViewModel_AssistedFactory_Factory create(
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    return new AvailabilityViewModel_AssistedFactory_Factory(regulatoryRepositoryProvider);
  }

  /**
   * Static entry point for building the assisted factory from a provider the caller already holds.
   */
  public static AvailabilityViewModel_AssistedFactory newInstance(
      Provider<RegulatoryRepository> regulatoryRepositoryProvider) {
    return new AvailabilityViewModel_AssistedFactory(regulatoryRepositoryProvider);
  }
}
