/*
 * Gives a WelcomeFragment its AnalyticsUtil by writing the field directly, either from the
 * injector's Dagger provider or through the static helper when a value is already in hand.
 */
package com.galrania.amplatzer.ui.welcome;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public WelcomeFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new WelcomeFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // Calls get on every injection, so the fragment receives whatever the provider yields at that
    // moment.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(WelcomeFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
