/*
 * Sets the viewModelFactory and analyticsUtil fields of a VersionUpdateFragment. injectMembers
 * resolves each stored provider once and passes the value to the matching static setter. Those
 * setters can also be used directly when the values are already at hand.
 */
package com.galrania.amplatzer.ui.version;

import com.galrania.amplatzer.util.AnalyticsUtil;
import com.galrania.util.di.viewmodel.ViewmodelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionUpdateFragment_MembersInjector implements MembersInjector<VersionUpdateFragment> {
  private final Provider<ViewmodelFactory> viewModelFactoryProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public VersionUpdateFragment_MembersInjector(Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<VersionUpdateFragment> create(
      Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new VersionUpdateFragment_MembersInjector(viewModelFactoryProvider, analyticsUtilProvider);
  }

  @Override
  public void injectMembers(VersionUpdateFragment instance) {
    // The view model factory is assigned before analytics. Each injectMembers call fetches fresh
    // values from both providers and overwrites whatever the fields held.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectViewModelFactory(VersionUpdateFragment instance,
      ViewmodelFactory viewModelFactory) {
    // Assigned from this class as a direct field write, so the field must be accessible within the
    // package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsUtil(VersionUpdateFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
