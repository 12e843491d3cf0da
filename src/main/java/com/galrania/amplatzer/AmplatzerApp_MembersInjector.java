/*
 * Fills the application's dispatchingAndroidInjector field. injectMembers takes a value from the
 * provider held since construction and passes it to the static setter, which assigns the field
 * directly. The setter can also be called on its own with an injector already in hand.
 */
package com.galrania.amplatzer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets AmplatzerApp's injected field from its provider.
 */
public final class AmplatzerApp_MembersInjector implements MembersInjector<AmplatzerApp> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public AmplatzerApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AmplatzerApp> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new AmplatzerApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AmplatzerApp instance) {
    // Each call asks the provider again; whether that returns the same injector depends on how the
    // provider is scoped.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(AmplatzerApp instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
