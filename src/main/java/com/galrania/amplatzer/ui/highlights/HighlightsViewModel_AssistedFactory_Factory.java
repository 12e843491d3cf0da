/*
 * Provides HighlightsViewModel_AssistedFactory objects for injection. It holds four providers, and
 * get forwards the providers themselves, not their values, to newInstance, so building the
 * assisted factory resolves nothing. Values are pulled later, each time the assisted factory
 * creates a view model. This includes the NavigationManger, which is obtained only when a view
 * model is made.
 */
package com.galrania.amplatzer.ui.highlights;

import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightsViewModel_AssistedFactory_Factory implements Factory<HighlightsViewModel_AssistedFactory> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<HighlightRepository> highlightRepositoryProvider;

  private final Provider<NavigationManger> navManagerProvider;

  public HighlightsViewModel_AssistedFactory_Factory(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<NavigationManger> navManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.schedulersProvider = schedulersProvider;
    this.highlightRepositoryProvider = highlightRepositoryProvider;
    this.navManagerProvider = navManagerProvider;
  }

  /**
   * Every call returns a new assisted factory, and all of them share these four providers.
   */
  @Override
  public HighlightsViewModel_AssistedFactory get() {
    return newInstance(preferencesProvider, schedulersProvider, highlightRepositoryProvider, navManagerProvider);
  }

  public static HighlightsViewModel_AssistedFactory_Factory create(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<NavigationManger> navManagerProvider) {
    return new HighlightsViewModel_AssistedFactory_Factory(preferencesProvider, schedulersProvider, highlightRepositoryProvider, navManagerProvider);
  }

  /**
   * The parameter order (preferences, schedulers, highlight repository, navigation manager)
   * follows the assisted factory's constructor. All four types differ, so a call with the
   * arguments out of order fails to compile.
   */
  public static HighlightsViewModel_AssistedFactory newInstance(
      Provider<PreferencesDataSource> preferences, Provider<AppRxSchedulers> schedulers,
      Provider<HighlightRepository> highlightRepository, Provider<NavigationManger> navManager) {
    return new HighlightsViewModel_AssistedFactory(preferences, schedulers, highlightRepository, navManager);
  }
}
