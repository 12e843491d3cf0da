/*
 * Populates two fields on a CategoriesFragment that already exists. injectMembers fetches an
 * AnalyticsUtil and a PreferencesDataSource from the held providers and passes each to its own
 * static setter, which assigns the fragment field directly. The setters can also be called one at
 * a time when only one field needs replacing.
 */
package com.galrania.amplatzer.ui.categories;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  public CategoriesFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider,
      Provider<PreferencesDataSource> preferencesProvider) {
    return new CategoriesFragment_MembersInjector(analyticsUtilProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // The analytics field is set before the preferences field, and each provider is asked once per
    // injectMembers call.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectAnalyticsUtil(CategoriesFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }

  /**
   * Assigns the value exactly as given, so a null from the caller leaves preferences null.
   */
  public static void injectPreferences(CategoriesFragment instance,
      PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }
}
