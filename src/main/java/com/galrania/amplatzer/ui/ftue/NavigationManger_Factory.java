/*
 * Turns seven providers into NavigationManger instances. The constructor or create stores the
 * providers, and get resolves them in constructor order. newInstance then passes those values to
 * the NavigationManger constructor. The dependencies are the highlight and features repositories,
 * preferences, the locale helper, Rx schedulers, the version API service and the Application used
 * as context.
 */
package com.galrania.amplatzer.ui.ftue;

import android.app.Application;

import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.apiservice.VersionApiService;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NavigationManger from seven dependencies. Nothing is cached here: every get() calls all seven
 * providers and constructs a new instance.
 */
public final class NavigationManger_Factory implements Factory<NavigationManger> {
  /**
   * Providers are kept instead of values, so building any dependency is put off until a get call.
   */
  private final Provider<HighlightRepository> highlightRepositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<VersionApiService> versionApiServiceProvider;

  /**
   * Typed as Application rather than a general context, so only the application object or a
   * subclass of it can be supplied here.
   */
  private final Provider<Application> contextProvider;

  public NavigationManger_Factory(Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<VersionApiService> versionApiServiceProvider,
      Provider<Application> contextProvider) {
    this.highlightRepositoryProvider = highlightRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.versionApiServiceProvider = versionApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The seven get calls run left to right in argument order. If one throws, the exception leaves
   * this method and no NavigationManger is built. Providers called earlier in the statement have
   * already produced their values by then.
   */
  @Override
  public NavigationManger get() {
    return newInstance(highlightRepositoryProvider.get(), preferencesProvider.get(), localeHelperProvider.get(), featuresRepositoryProvider.get(), schedulersProvider.get(), versionApiServiceProvider.get(), contextProvider.get());
  }

  /**
   * Does the same as the constructor. A null provider is stored as is and fails only when get
   * dereferences it.
   */
  public static NavigationManger_Factory create(
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<VersionApiService> versionApiServiceProvider,
      Provider<Application> contextProvider) {
    return new NavigationManger_Factory(highlightRepositoryProvider, preferencesProvider, localeHelperProvider, featuresRepositoryProvider, schedulersProvider, versionApiServiceProvider, contextProvider);
  }

  /**
   * Arguments follow the NavigationManger constructor order. All seven parameter types differ, so a
   * swapped argument fails to compile instead of silently miswiring.
   */
  public static NavigationManger newInstance(HighlightRepository highlightRepository,
      PreferencesDataSource preferences, LocaleHelper localeHelper,
      FeaturesRepository featuresRepository, AppRxSchedulers schedulers,
      VersionApiService versionApiService, Application context) {
    return new NavigationManger(highlightRepository, preferences, localeHelper, featuresRepository, schedulers, versionApiService, context);
  }
}
