/*
 * Produces MainViewModel instances from eight providers: Rx schedulers, the product, regulatory
 * and highlight repositories, the locale helper, preferences, the NavigationManger and a note
 * importer. The constructor or create stores the providers. get resolves all eight on each call
 * and passes them to newInstance, which calls the MainViewModel constructor, so every get yields a
 * new view model.
 */
package com.galrania.amplatzer.ui.main;

import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.amplatzer.util.notes.importer.NoteImporter;
import com.galrania.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<RegulatoryRepository> regulatoryRepositoryProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<HighlightRepository> highlightRepositoryProvider;

  private final Provider<PreferencesDataSource> preferencesProvider;

  /**
   * A NavigationManger is taken from this provider on every get, so whether several view models
   * share one depends on how the provider is bound.
   */
  private final Provider<NavigationManger> navManagerProvider;

  private final Provider<NoteImporter> importerProvider;

  /**
   * Stores the providers without touching them. No dependency is resolved, and none is checked for
   * null, until get runs.
   */
  public MainViewModel_Factory(Provider<AppRxSchedulers> schedulersProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<NavigationManger> navManagerProvider,
      Provider<NoteImporter> importerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.regulatoryRepositoryProvider = regulatoryRepositoryProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.highlightRepositoryProvider = highlightRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.navManagerProvider = navManagerProvider;
    this.importerProvider = importerProvider;
  }

  /**
   * Java evaluates the eight get calls left to right, schedulers first and the importer last. An
   * exception from any of them ends the call before a view model exists.
   */
  @Override
  public MainViewModel get() {
    return newInstance(schedulersProvider.get(), productRepositoryProvider.get(), regulatoryRepositoryProvider.get(), localeHelperProvider.get(), highlightRepositoryProvider.get(), preferencesProvider.get(), navManagerProvider.get(), importerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AppRxSchedulers> schedulersProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RegulatoryRepository> regulatoryRepositoryProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<HighlightRepository> highlightRepositoryProvider,
      Provider<PreferencesDataSource> preferencesProvider,
      Provider<NavigationManger> navManagerProvider, Provider<NoteImporter> importerProvider) {
    return new MainViewModel_Factory(schedulersProvider, productRepositoryProvider, regulatoryRepositoryProvider, localeHelperProvider, highlightRepositoryProvider, preferencesProvider, navManagerProvider, importerProvider);
  }

  /**
   * Parameter names differ from the provider fields: repository holds the product repository and
   * preferenceDataSource holds the preferences. The positions still match. Because all eight types
   * are distinct, swapping two arguments fails to compile.
   */
  public static MainViewModel newInstance(AppRxSchedulers schedulers,
      ProductRepository repository, RegulatoryRepository regulatoryRepository,
      LocaleHelper localeHelper, HighlightRepository highlightRepository,
      PreferencesDataSource preferenceDataSource, NavigationManger navManager,
      NoteImporter importer) {
    return new MainViewModel(schedulers, repository, regulatoryRepository, localeHelper, highlightRepository, preferenceDataSource, navManager, importer);
  }
}
