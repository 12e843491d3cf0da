/*
 * Sets the analyticsUtil field on a ProductModelDetailFragment that already exists, taking the
 * value from a Provider held since construction.
 */
package com.galrania.amplatzer.ui.productDetail.model;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductModelDetailFragment_MembersInjector implements MembersInjector<ProductModelDetailFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public ProductModelDetailFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<ProductModelDetailFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new ProductModelDetailFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(ProductModelDetailFragment instance) {
    // The provider is queried again for each fragment injected, so two fragments share an instance
    // only if the provider is scoped.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Static so the assignment can be used without an injector instance; instance must be non-null.
   */
  public static void injectAnalyticsUtil(ProductModelDetailFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
