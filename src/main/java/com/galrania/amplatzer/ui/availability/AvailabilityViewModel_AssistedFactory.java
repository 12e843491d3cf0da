/*
 * Implements AvailabilityViewModel.Factory so that callers supply only the AvailabilityViewState.
 * The RegulatoryRepository comes from an injected provider, and create() combines the two in a new
 * view model.
 */
package com.galrania.amplatzer.ui.availability;

import com.galrania.amplatzer.repository.RegulatoryRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AvailabilityViewModel_AssistedFactory implements AvailabilityViewModel.Factory {
  private final Provider<RegulatoryRepository> regulatoryRepository;

  @Inject
  public AvailabilityViewModel_AssistedFactory(
      Provider<RegulatoryRepository> regulatoryRepository) {
    this.regulatoryRepository = regulatoryRepository;
  }

  @Override
  public AvailabilityViewModel create(AvailabilityViewState viewState) {
    return new AvailabilityViewModel(viewState, regulatoryRepository.get());
  }
}
