/*
 * Fills the analyticsUtil field of an AboutFragment that already exists. injectMembers takes a
 * value from the stored AnalyticsUtil provider and passes it to injectAnalyticsUtil, which writes
 * the field directly.
 */
package com.galrania.amplatzer.ui.about;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public AboutFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new AboutFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Assigns the field without any check, so the fragment's analyticsUtil field must be accessible
   * from this package. A null argument is simply stored as null.
   */
  public static void injectAnalyticsUtil(AboutFragment instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
