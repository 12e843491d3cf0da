/*
 * Sets the analyticsUtil field on an already constructed HighlightsFragment. injectMembers asks
 * the provider for a value and hands it to the static injectAnalyticsUtil, which assigns the field
 * directly.
 */
package com.galrania.amplatzer.ui.highlights;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightsFragment_MembersInjector implements MembersInjector<HighlightsFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public HighlightsFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<HighlightsFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new HighlightsFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(HighlightsFragment instance) {
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Writing the field directly needs it visible from this package, and each call overwrites the
   * previous reference.
   */
  public static void injectAnalyticsUtil(HighlightsFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
