/*
 * Sets the analyticsUtil field of a SettingsFragment. injectMembers resolves the stored provider
 * on each call and delegates the assignment to the static injectAnalyticsUtil, which can also be
 * called directly with a ready value.
 */
package com.galrania.amplatzer.ui.settings;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public SettingsFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new SettingsFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(SettingsFragment instance, AnalyticsUtil analyticsUtil) {
    // This is a direct field write from another class, so the field must stay accessible within
    // this package for the assignment to compile.
    instance.analyticsUtil = analyticsUtil;
  }
}
