/*
 * Sets the analyticsUtil field of an existing DisclaimerFragment to a value taken from the held
 * Provider.
 */
package com.galrania.amplatzer.ui.disclaimer;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerFragment_MembersInjector implements MembersInjector<DisclaimerFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public DisclaimerFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<DisclaimerFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new DisclaimerFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(DisclaimerFragment instance) {
    // One provider lookup per call; injecting the same fragment twice replaces the first value.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(DisclaimerFragment instance, AnalyticsUtil analyticsUtil) {
    // A plain field write with no null check, so a null from the provider is stored as it is.
    instance.analyticsUtil = analyticsUtil;
  }
}
