/*
 * Sets the analyticsUtil field of a SelectorFragment from a Provider stored when this injector is
 * built. injectMembers asks that provider for a value on each call and passes it to the static
 * injectAnalyticsUtil, which callers can also use directly with a value they already hold.
 */
package com.galrania.amplatzer.ui.productDetail.selector;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectorFragment_MembersInjector implements MembersInjector<SelectorFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public SelectorFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<SelectorFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new SelectorFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(SelectorFragment instance) {
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(SelectorFragment instance, AnalyticsUtil analyticsUtil) {
    // The field is assigned from another class, so it must be visible within this package, which
    // means it cannot be private.
    instance.analyticsUtil = analyticsUtil;
  }
}
