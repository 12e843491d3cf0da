/*
 * Assigns an AnalyticsUtil, taken from the held Provider, to the analyticsUtil field of an
 * existing CountriesFragment.
 */
package com.galrania.amplatzer.ui.countries;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountriesFragment_MembersInjector implements MembersInjector<CountriesFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public CountriesFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<CountriesFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new CountriesFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(CountriesFragment instance) {
    // One provider lookup per injection; whether fragments share one AnalyticsUtil depends on how
    // the provider is scoped.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(CountriesFragment instance, AnalyticsUtil analyticsUtil) {
    // Overwrites the field, which has to be reachable from this package.
    instance.analyticsUtil = analyticsUtil;
  }
}
