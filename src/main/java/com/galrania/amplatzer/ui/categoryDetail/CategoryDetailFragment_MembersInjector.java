/*
 * Fills the two dependency fields of a CategoryDetailFragment that already exists. injectMembers
 * takes one AnalyticsUtil and one PreferencesDataSource from the held Providers and hands each to
 * a static setter that writes the fragment field directly.
 */
package com.galrania.amplatzer.ui.categoryDetail;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDetailFragment_MembersInjector implements MembersInjector<CategoryDetailFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public CategoryDetailFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CategoryDetailFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new CategoryDetailFragment_MembersInjector(analyticsUtilProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CategoryDetailFragment instance) {
    // Each injection asks the providers again, so whether fragments share an instance depends on
    // how each provider is scoped; neither setter reads the other field, so the order here only
    // decides which provider is queried first.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectAnalyticsUtil(CategoryDetailFragment instance,
      AnalyticsUtil analyticsUtil) {
    // A plain field write, so the fragment field must be visible from this package, and a second
    // injection overwrites the first value.
    instance.analyticsUtil = analyticsUtil;
  }

  public static void injectPreferences(CategoryDetailFragment instance,
      PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }
}
