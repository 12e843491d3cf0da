/*
 * Fills four fields of an already constructed MainActivity: a dispatching Android injector, an
 * MvRxViewModelProvider, a ViewmodelFactory and an AnalyticsUtil. injectMembers resolves each
 * provider and passes the value to a matching static helper that assigns one field. Each helper
 * can also be called on its own to set a single field.
 */
package com.galrania.amplatzer.ui.main;

import com.galrania.amplatzer.di.MvRxViewModelProvider;
import com.galrania.amplatzer.util.AnalyticsUtil;
import com.galrania.util.di.viewmodel.ViewmodelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The Object type parameter lets the injected dispatcher accept instances of any type.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<MvRxViewModelProvider> viewModelProvider;

  private final Provider<ViewmodelFactory> viewModelFactoryProvider;

  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<MvRxViewModelProvider> viewModelProvider,
      Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<MvRxViewModelProvider> viewModelProvider,
      Provider<ViewmodelFactory> viewModelFactoryProvider,
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new MainActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelProvider, viewModelFactoryProvider, analyticsUtilProvider);
  }

  /**
   * Fields are set in a fixed order, and each provider is resolved just before its own assignment.
   * If a provider throws, the fields before it are already set and the ones after it keep their
   * previous values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  /**
   * All four helpers write the fields directly, so those MainActivity fields must be visible from
   * this package. Calling a helper again replaces the earlier reference.
   */
  public static void injectDispatchingAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelProvider(MainActivity instance,
      MvRxViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewmodelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsUtil(MainActivity instance, AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
