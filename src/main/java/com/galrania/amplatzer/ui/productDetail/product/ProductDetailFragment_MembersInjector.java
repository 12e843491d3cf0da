/*
 * Fills two fields, preferences and analyticsUtil, on an already built ProductDetailFragment from
 * providers held since construction. injectMembers fetches one value from each provider and
 * assigns them in that order. The static inject methods each perform a single assignment and can
 * be called on their own.
 */
package com.galrania.amplatzer.ui.productDetail.product;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public ProductDetailFragment_MembersInjector(Provider<PreferencesDataSource> preferencesProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new ProductDetailFragment_MembersInjector(preferencesProvider, analyticsUtilProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // If the analytics provider throws, preferences stays assigned while analyticsUtil is left
    // unset.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * Assigns straight to the field, so the field must be visible within this package and instance
   * must be non-null.
   */
  public static void injectPreferences(ProductDetailFragment instance,
      PreferencesDataSource preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsUtil(ProductDetailFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
