/*
 * Creates HighlightsViewModel instances from a HighlightViewState given by the caller and four
 * injected providers. The constructor only stores the providers. Each create call resolves
 * preferences, schedulers, the highlight repository and the navigation manager at that moment,
 * then calls the view model constructor.
 */
package com.galrania.amplatzer.ui.highlights;

import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HighlightsViewModel_AssistedFactory implements HighlightsViewModel.Factory {
  private final Provider<PreferencesDataSource> preferences;

  private final Provider<AppRxSchedulers> schedulers;

  private final Provider<HighlightRepository> highlightRepository;

  private final Provider<NavigationManger> navManager;

  @Inject
  public HighlightsViewModel_AssistedFactory(Provider<PreferencesDataSource> preferences,
      Provider<AppRxSchedulers> schedulers, Provider<HighlightRepository> highlightRepository,
      Provider<NavigationManger> navManager) {
    this.preferences = preferences;
    this.schedulers = schedulers;
    this.highlightRepository = highlightRepository;
    this.navManager = navManager;
  }

  /**
   * Argument order must match the HighlightsViewModel constructor: the state first, then the four
   * resolved values.
   */
  @Override
  public HighlightsViewModel create(HighlightViewState state) {
    return new HighlightsViewModel(state, preferences.get(), schedulers.get(), highlightRepository.get(), navManager.get());
  }
}
