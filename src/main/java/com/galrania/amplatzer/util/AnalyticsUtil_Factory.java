/*
 * Dagger factory for AnalyticsUtil. Each get resolves the preferences provider and hands the
 * result to the constructor, so every call builds a new AnalyticsUtil.
 */
package com.galrania.amplatzer.util;

import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsUtil_Factory implements Factory<AnalyticsUtil> {
  private final Provider<PreferencesDataSource> preferencesProvider;

  public AnalyticsUtil_Factory(Provider<PreferencesDataSource> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsUtil get() {
    return newInstance(preferencesProvider.get());
  }

  public static AnalyticsUtil_Factory create(Provider<PreferencesDataSource> preferencesProvider) {
    return new AnalyticsUtil_Factory(preferencesProvider);
  }

  /**
   * Static, so a caller that already holds a PreferencesDataSource can build one without a
   * provider.
   */
  public static AnalyticsUtil newInstance(PreferencesDataSource preferences) {
    return new AnalyticsUtil(preferences);
  }
}
