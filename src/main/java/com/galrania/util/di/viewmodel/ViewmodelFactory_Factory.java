/*
 * Dagger factory for ViewmodelFactory, which receives a map from each ViewModel class to a
 * provider of that ViewModel. Each get resolves the map provider once and passes the map to the
 * constructor.
 */
package com.galrania.util.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewmodelFactory_Factory implements Factory<ViewmodelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewmodelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewmodelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewmodelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewmodelFactory_Factory(creatorsProvider);
  }

  /**
   * The map's values are still providers, so no ViewModel is created when the factory is built.
   */
  public static ViewmodelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewmodelFactory(creators);
  }
}
