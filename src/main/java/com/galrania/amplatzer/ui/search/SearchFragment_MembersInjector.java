/*
 * Sets the analyticsUtil and preferences fields of a SearchFragment. injectMembers reads one value
 * from each stored provider and hands it to the matching static setter. Those setters can also be
 * called on their own with a value that is already resolved.
 */
package com.galrania.amplatzer.ui.search;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public SearchFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new SearchFragment_MembersInjector(analyticsUtilProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Analytics is assigned before preferences. Each provider's get runs once per injectMembers
    // call, so injecting the same fragment twice fetches both values again and overwrites the
    // fields.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectAnalyticsUtil(SearchFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }

  public static void injectPreferences(SearchFragment instance, PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }
}
