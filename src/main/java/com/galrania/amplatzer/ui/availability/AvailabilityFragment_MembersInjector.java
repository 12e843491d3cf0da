/*
 * Sets the analyticsUtil field on an AvailabilityFragment that already exists. injectMembers
 * fetches an AnalyticsUtil from the stored provider, and injectAnalyticsUtil assigns it to the
 * fragment.
 */
package com.galrania.amplatzer.ui.availability;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailabilityFragment_MembersInjector implements MembersInjector<AvailabilityFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public AvailabilityFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<AvailabilityFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new AvailabilityFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(AvailabilityFragment instance) {
    // This must run after the fragment is created and before any code reads analyticsUtil. Unless
    // the field is set elsewhere, it stays null until this call.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(AvailabilityFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
