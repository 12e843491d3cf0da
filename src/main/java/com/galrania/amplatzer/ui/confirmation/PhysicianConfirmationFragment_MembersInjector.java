/*
 * Sets the viewModelFactory and analyticsUtil fields of an existing PhysicianConfirmationFragment.
 * injectMembers gets one value from each held Provider and passes it to the matching static
 * setter, which assigns the field directly. Each static setter can also be called alone to set one
 * field without touching the other.
 */
package com.galrania.amplatzer.ui.confirmation;

import com.galrania.amplatzer.util.AnalyticsUtil;
import com.galrania.util.di.viewmodel.ViewmodelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhysicianConfirmationFragment_MembersInjector implements MembersInjector<PhysicianConfirmationFragment> {
  private final Provider<ViewmodelFactory> viewModelFactoryProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public PhysicianConfirmationFragment_MembersInjector(
      Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<PhysicianConfirmationFragment> create(
      Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new PhysicianConfirmationFragment_MembersInjector(viewModelFactoryProvider, analyticsUtilProvider);
  }

  @Override
  public void injectMembers(PhysicianConfirmationFragment instance) {
    // The view model factory is set before analytics. The setters are independent, so this order
    // only decides which provider is queried first.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectViewModelFactory(PhysicianConfirmationFragment instance,
      ViewmodelFactory viewModelFactory) {
    // Direct assignment: the fragment field must not be private, and it is replaced on each
    // injection.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsUtil(PhysicianConfirmationFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
