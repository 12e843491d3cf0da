/*
 * Builds the app's dependency graph and holds it. Builder collects the Application, and the
 * constructor's initialize() assigns every Provider field in dependency order. Long-lived objects
 * such as the database, HTTP client, API services, preferences, locale helper and analytics are
 * wrapped in DoubleCheck, so each is made once per component. inject(AmplatzerApp) gives the app a
 * dispatcher that knows only MainActivity. MainActivitySubcomponentImpl then gives MainActivity a
 * dispatcher covering itself and eighteen fragment classes, along with view-model factories and
 * analytics. The fragment subcomponents read the outer component's provider fields directly, so
 * every screen shares the same cached objects.
 */
package com.galrania.amplatzer.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.galrania.amplatzer.AmplatzerApp;
import com.galrania.amplatzer.AmplatzerApp_MembersInjector;
import com.galrania.amplatzer.dataservice.DataFactory;
import com.galrania.amplatzer.dataservice.DataFactory_Factory;
import com.galrania.amplatzer.db.AppDatabase;
import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.FeaturesRepository_Factory;
import com.galrania.amplatzer.repository.HighlightRepository;
import com.galrania.amplatzer.repository.HighlightRepository_Factory;
import com.galrania.amplatzer.repository.NoteRepository;
import com.galrania.amplatzer.repository.NoteRepository_Factory;
import com.galrania.amplatzer.repository.ProductRepository;
import com.galrania.amplatzer.repository.ProductRepository_Factory;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository_Factory;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.ui.about.AboutFragment;
import com.galrania.amplatzer.ui.about.AboutFragment_MembersInjector;
import com.galrania.amplatzer.ui.availability.AvailabilityFragment;
import com.galrania.amplatzer.ui.availability.AvailabilityFragment_MembersInjector;
import com.galrania.amplatzer.ui.availability.AvailabilityViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.categories.CategoriesFragment;
import com.galrania.amplatzer.ui.categories.CategoriesFragment_MembersInjector;
import com.galrania.amplatzer.ui.categories.CategoriesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailFragment;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailFragment_MembersInjector;
import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationFragment;
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationFragment_MembersInjector;
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationViewModel;
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationViewModel_Factory;
import com.galrania.amplatzer.ui.countries.CountriesFragment;
import com.galrania.amplatzer.ui.countries.CountriesFragment_MembersInjector;
import com.galrania.amplatzer.ui.countries.CountriesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerFragment;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerFragment_MembersInjector;
import com.galrania.amplatzer.ui.disclaimer.DisclaimerViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.featureDiscovery.FeatureDiscoveryViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.featureDiscovery.FeaturePagerFragment;
import com.galrania.amplatzer.ui.ftue.NavigationManger;
import com.galrania.amplatzer.ui.ftue.NavigationManger_Factory;
import com.galrania.amplatzer.ui.highlights.HighlightsFragment;
import com.galrania.amplatzer.ui.highlights.HighlightsFragment_MembersInjector;
import com.galrania.amplatzer.ui.highlights.HighlightsViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.main.MainActivity;
import com.galrania.amplatzer.ui.main.MainActivity_MembersInjector;
import com.galrania.amplatzer.ui.main.MainViewModel;
import com.galrania.amplatzer.ui.main.MainViewModel_Factory;
import com.galrania.amplatzer.ui.note.NotesFragment;
import com.galrania.amplatzer.ui.note.NotesFragment_MembersInjector;
import com.galrania.amplatzer.ui.note.NotesViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailFragment;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailFragment_MembersInjector;
import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalFragment;
import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailFragment;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailFragment_MembersInjector;
import com.galrania.amplatzer.ui.productDetail.product.ProductDetailViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorFragment;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorFragment_MembersInjector;
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.search.SearchFragment;
import com.galrania.amplatzer.ui.search.SearchFragment_MembersInjector;
import com.galrania.amplatzer.ui.search.SearchViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.settings.SettingsFragment;
import com.galrania.amplatzer.ui.settings.SettingsFragment_MembersInjector;
import com.galrania.amplatzer.ui.settings.SettingsViewModel_AssistedFactory;
import com.galrania.amplatzer.ui.version.VersionUpdateFragment;
import com.galrania.amplatzer.ui.version.VersionUpdateFragment_MembersInjector;
import com.galrania.amplatzer.ui.version.VersionUpdateViewModel;
import com.galrania.amplatzer.ui.version.VersionUpdateViewModel_Factory;
import com.galrania.amplatzer.ui.welcome.WelcomeFragment;
import com.galrania.amplatzer.ui.welcome.WelcomeFragment_MembersInjector;
import com.galrania.amplatzer.ui.welcome.WelcomeViewModel_AssistedFactory;
import com.galrania.amplatzer.util.AnalyticsUtil;
import com.galrania.amplatzer.util.AnalyticsUtil_Factory;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.amplatzer.util.LocaleHelper_Factory;
import com.galrania.amplatzer.util.notes.exporter.NoteExporter;
import com.galrania.amplatzer.util.notes.exporter.NoteJsonExporter;
import com.galrania.amplatzer.util.notes.exporter.NoteJsonExporter_Factory;
import com.galrania.amplatzer.util.notes.importer.NoteImporter;
import com.galrania.amplatzer.util.notes.importer.NoteJsonImporter;
import com.galrania.amplatzer.util.notes.importer.NoteJsonImporter_Factory;
import com.galrania.apiservice.AmplatzerApiService;
import com.galrania.apiservice.VersionApiService;
import com.galrania.util.AppRxSchedulers;
import com.galrania.util.di.viewmodel.ViewmodelFactory;
import com.galrania.util.di.viewmodel.ViewmodelFactory_Factory;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Each instance owns its own set of cached objects, so two components built from two Builder calls
 * share nothing. No provider field is usable until the constructor's initialize() has returned.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached for the component's life. MainViewModel and the disclaimer and highlights view-model
   * factories all receive this same provider, so they see one navigation object.
   */
  private Provider<NavigationManger> navigationMangerProvider;

  /**
   * Not wrapped in DoubleCheck, so no instance is kept here. Its only input is
   * dataFactoryProvider.
   */
  private Provider<FeaturesRepository> featuresRepositoryProvider;

  /**
   * Not cached itself, but it is built over the single Moshi instance. It feeds the product,
   * regulatory and features repositories.
   */
  private Provider<DataFactory> dataFactoryProvider;

  /**
   * Cached. MainActivity and all sixteen fragment injectors that set analytics read this field, so
   * they all get the same analytics object within one component.
   */
  private Provider<AnalyticsUtil> analyticsUtilProvider;

  /**
   * Cached service built from the shared OkHttp client, call adapter factory and Moshi. Its
   * consumers here are the product and highlight repositories.
   */
  private Provider<AmplatzerApiService> provideAmplatzerServiceProvider;

  /**
   * Cached and built from the Application. It is shared by MainViewModel, NavigationManger and
   * four of the assisted view-model factories.
   */
  private Provider<LocaleHelper> localeHelperProvider;

  /**
   * Not cached. It is built from the cached database and the data factory.
   */
  private Provider<RegulatoryRepository> regulatoryRepositoryProvider;

  /**
   * Never handed out directly. It is only reached through provideExporterProvider, which adds the
   * caching.
   */
  private Provider<NoteJsonExporter> noteJsonExporterProvider;

  /**
   * The NoteExporter binding. It is backed by noteJsonExporterProvider and cached, so the notes
   * view-model factory always reaches one exporter per component.
   */
  private Provider<NoteExporter> provideExporterProvider;

  /**
   * Not wrapped in DoubleCheck, so this provider does not keep a repository object. The database
   * and API service it depends on are cached.
   */
  private Provider<ProductRepository> productRepositoryProvider;

  /**
   * Not cached. It needs only the database, and it is an input to the note exporter, the note
   * importer and three assisted factories.
   */
  private Provider<NoteRepository> noteRepositoryProvider;

  /**
   * Not cached. It needs the database, the Amplatzer API service and preferences.
   */
  private Provider<HighlightRepository> highlightRepositoryProvider;

  /**
   * Cached so that one database object backs every repository in this component.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Returns the exact Application passed to Builder.application(). Every binding that needs a
   * Context or Application starts from this provider.
   */
  private Provider<Application> applicationProvider;

  /**
   * Despite its name, this provider returns the Application object itself, typed as Context.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One Moshi per component. It is shared by the data factory, both API services, the note
   * exporter and the note importer.
   */
  private Provider<Moshi> provideMoshi$app_prodReleaseProvider;

  /**
   * Cached HTTP cache built from the application context.
   */
  private Provider<Cache> provideCache$app_prodReleaseProvider;

  /**
   * Cached interceptor. Its only consumer is the interceptor set below.
   */
  private Provider<Interceptor> provideLoggingInterceptor$app_prodReleaseProvider;

  /**
   * The set handed to the OkHttp client. As wired in initialize(), it holds exactly one element.
   */
  private Provider<Set<Interceptor>> networkInterceptorSetOfInterceptorProvider;

  /**
   * One client per component, shared by both API services, so they also share its cache and
   * interceptor.
   */
  private Provider<OkHttpClient> provideOkHttpProvider;

  /**
   * Cached and built from the schedulers provider. Both API services receive it.
   */
  private Provider<RxJava2CallAdapterFactory> provideRxJavaCallAdapterFactory$app_prodReleaseProvider;

  /**
   * Cached schedulers from the SchedulersModule that Builder creates. They go into the call
   * adapter factory, NavigationManger, MainViewModel and most assisted factories.
   */
  private Provider<AppRxSchedulers> provideRxSchedulersProvider;

  /**
   * A second service built from the same three inputs as the Amplatzer service. In this component
   * only NavigationManger consumes it.
   */
  private Provider<VersionApiService> provideApiServiceProvider;

  /**
   * Cached preferences, built from the Application. This is the most widely shared dependency
   * here: repositories, view models, analytics and several fragments receive the same object.
   */
  private Provider<PreferencesDataSource> providePrefsProvider;

  /**
   * Its get() returns a new, stateless MainActivitySubcomponentFactory on each call. Only the
   * dispatchers read it.
   */
  private Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  /**
   * Not cached. It depends only on preferences and is reachable only through the three-entry
   * view-model map.
   */
  private Provider<VersionUpdateViewModel> versionUpdateViewModelProvider;

  /**
   * Not cached, like the version view-model provider. Its only input is preferences.
   */
  private Provider<PhysicianConfirmationViewModel> physicianConfirmationViewModelProvider;

  /**
   * Never read directly. bindNoteImporterProvider wraps it with caching.
   */
  private Provider<NoteJsonImporter> noteJsonImporterProvider;

  /**
   * The NoteImporter binding, cached over noteJsonImporterProvider. Only MainViewModel receives
   * it.
   */
  private Provider<NoteImporter> bindNoteImporterProvider;

  /**
   * Not cached. It takes eight inputs, including the cached navigation object and the note
   * importer.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  /**
   * Maps each of three view-model classes to its provider. Any other ViewModel class has no entry
   * in this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so MainActivity, VersionUpdateFragment and PhysicianConfirmationFragment all receive
   * the same factory object.
   */
  private Provider<ViewmodelFactory> viewmodelFactoryProvider;

  /**
   * The constructor is private, so Builder.build() is the only way to create a component. All
   * wiring happens inside initialize().
   */
  private DaggerAppComponent(DatabaseModule databaseModuleParam,
      SchedulersModule schedulersModuleParam, Application applicationParam) {
    initialize(databaseModuleParam, schedulersModuleParam, applicationParam);
  }

  /**
   * Each call returns a new Builder. Every component it builds gets separate modules and separate
   * cached objects.
   */
  public static com.galrania.amplatzer.di.AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The app-level map has exactly one key, MainActivity; fragment classes are registered only
   * inside MainActivitySubcomponentImpl. The raw Provider cast lets the typed factory provider sit
   * in the map's wildcard value type.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // A new dispatcher is built on every call. The class-name map is empty, so lookup is by class
    // only, and an object whose class is not MainActivity has no factory in this dispatcher.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Each assisted factory is created on demand but receives provider fields rather than built
   * objects. Dependencies are therefore resolved only when the factory produces a view model:
   * cached providers yield shared objects, uncached ones do not keep any.
   */
  private CategoriesViewModel_AssistedFactory categoriesViewModel_AssistedFactory() {
    return new CategoriesViewModel_AssistedFactory(productRepositoryProvider, provideRxSchedulersProvider, highlightRepositoryProvider, providePrefsProvider, localeHelperProvider);
  }

  private CategoryDetailViewModel_AssistedFactory categoryDetailViewModel_AssistedFactory() {
    // Needs only the product repository and preferences. The same pair goes to the search factory.
    return new CategoryDetailViewModel_AssistedFactory(productRepositoryProvider, providePrefsProvider);
  }

  private ProductDetailViewModel_AssistedFactory productDetailViewModel_AssistedFactory() {
    // Product detail and product-model detail receive the same four inputs. They are the only
    // assisted factories that take the application context.
    return new ProductDetailViewModel_AssistedFactory(provideApplicationContextProvider, productRepositoryProvider, noteRepositoryProvider, providePrefsProvider);
  }

  private ProductModelDetailViewModel_AssistedFactory productModelDetailViewModel_AssistedFactory(
      ) {
    // Same inputs, in the same order, as the product detail factory above.
    return new ProductModelDetailViewModel_AssistedFactory(provideApplicationContextProvider, productRepositoryProvider, noteRepositoryProvider, providePrefsProvider);
  }

  private SearchViewModel_AssistedFactory searchViewModel_AssistedFactory() {
    return new SearchViewModel_AssistedFactory(productRepositoryProvider, providePrefsProvider);
  }

  private WelcomeViewModel_AssistedFactory welcomeViewModel_AssistedFactory() {
    // The welcome factory takes five inputs. It is one of only two assisted factories that reach
    // the features repository; feature discovery is the other.
    return new WelcomeViewModel_AssistedFactory(regulatoryRepositoryProvider, featuresRepositoryProvider, providePrefsProvider, localeHelperProvider, provideRxSchedulersProvider);
  }

  private CountriesViewModel_AssistedFactory countriesViewModel_AssistedFactory() {
    return new CountriesViewModel_AssistedFactory(regulatoryRepositoryProvider, providePrefsProvider);
  }

  private DisclaimerViewModel_AssistedFactory disclaimerViewModel_AssistedFactory() {
    // Six inputs, the most of any assisted factory here. It is one of two that receive the cached
    // navigation object; highlights is the other.
    return new DisclaimerViewModel_AssistedFactory(providePrefsProvider, productRepositoryProvider, provideRxSchedulersProvider, localeHelperProvider, regulatoryRepositoryProvider, navigationMangerProvider);
  }

  private SettingsViewModel_AssistedFactory settingsViewModel_AssistedFactory() {
    return new SettingsViewModel_AssistedFactory(provideRxSchedulersProvider, providePrefsProvider, regulatoryRepositoryProvider);
  }

  private SelectorViewModel_AssistedFactory selectorViewModel_AssistedFactory() {
    return new SelectorViewModel_AssistedFactory(productRepositoryProvider, provideRxSchedulersProvider, providePrefsProvider);
  }

  private AvailabilityViewModel_AssistedFactory availabilityViewModel_AssistedFactory() {
    // The smallest dependency set of the assisted factories: only the regulatory repository.
    return new AvailabilityViewModel_AssistedFactory(regulatoryRepositoryProvider);
  }

  private NotesViewModel_AssistedFactory notesViewModel_AssistedFactory() {
    // Receives the cached NoteExporter provider, so every notes view model created through it
    // reaches the same exporter.
    return new NotesViewModel_AssistedFactory(noteRepositoryProvider, provideExporterProvider);
  }

  private FeatureDiscoveryViewModel_AssistedFactory featureDiscoveryViewModel_AssistedFactory() {
    return new FeatureDiscoveryViewModel_AssistedFactory(providePrefsProvider, featuresRepositoryProvider, provideRxSchedulersProvider, localeHelperProvider);
  }

  private HighlightsViewModel_AssistedFactory highlightsViewModel_AssistedFactory() {
    // Gets the same cached navigation provider that MainViewModel and the disclaimer factory use.
    return new HighlightsViewModel_AssistedFactory(providePrefsProvider, provideRxSchedulersProvider, highlightRepositoryProvider, navigationMangerProvider);
  }

  private MrConditionalViewModel_AssistedFactory mrConditionalViewModel_AssistedFactory() {
    // Only the product repository is passed, the same single input the availability factory has
    // with the regulatory repository.
    return new MrConditionalViewModel_AssistedFactory(productRepositoryProvider);
  }

  /**
   * The order of assignments matters. Each create() call captures the current value of the
   * provider fields it is given, so any field must be assigned before it is passed on. Moving a
   * line above one of its inputs would pass a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DatabaseModule databaseModuleParam,
      final SchedulersModule schedulersModuleParam, final Application applicationParam) {
    // This anonymous provider is the one field with no inputs. Dispatchers read it lazily, so its
    // position in the sequence does not matter.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // InstanceFactory just returns the given Application. Every binding that needs a Context or an
    // Application depends on this provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The raw cast reuses the Application provider as a Context provider. DoubleCheck then caches
    // a value that is already a single object, so Context and Application here are the same
    // instance.
    this.provideApplicationContextProvider = DoubleCheck.provider((Provider) this.applicationProvider);
    // Comes after the context provider, which it captures. The DatabaseModule is the instance
    // Builder.build() creates.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam, provideApplicationContextProvider));
    // Moshi has no inputs. It must still come before the data factory, API services, note exporter
    // and note importer, all of which capture this field.
    this.provideMoshi$app_prodReleaseProvider = DoubleCheck.provider(JsonModule_ProvideMoshi$app_prodReleaseFactory.create());
    // Must come before the product, regulatory and features repositories, which capture it.
    this.dataFactoryProvider = DataFactory_Factory.create(provideMoshi$app_prodReleaseProvider);
    // Built from the Application-backed context. The OkHttp client below captures it.
    this.provideCache$app_prodReleaseProvider = DoubleCheck.provider(HttpModule_Companion_ProvideCache$app_prodReleaseFactory.create(provideApplicationContextProvider));
    this.provideLoggingInterceptor$app_prodReleaseProvider = DoubleCheck.provider(HttpModule_Companion_ProvideLoggingInterceptor$app_prodReleaseFactory.create());
    // builder(1, 0) declares one single-element provider and no collection providers. The
    // resulting set therefore contains exactly one interceptor, the logging one.
    this.networkInterceptorSetOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(provideLoggingInterceptor$app_prodReleaseProvider).build();
    // Captures the cache and the interceptor set, both assigned just above. Both API services are
    // built on this one client.
    this.provideOkHttpProvider = DoubleCheck.provider(HttpModule_Companion_ProvideOkHttpFactory.create(provideCache$app_prodReleaseProvider, networkInterceptorSetOfInterceptorProvider));
    // Uses the SchedulersModule from Builder. It must come before the call adapter factory, which
    // captures it.
    this.provideRxSchedulersProvider = DoubleCheck.provider(SchedulersModule_ProvideRxSchedulersFactory.create(schedulersModuleParam));
    // Depends on schedulers, so it comes after them and before both API services.
    this.provideRxJavaCallAdapterFactory$app_prodReleaseProvider = DoubleCheck.provider(RetrofitModule_ProvideRxJavaCallAdapterFactory$app_prodReleaseFactory.create(provideRxSchedulersProvider));
    // Worked order check: this service captures OkHttp, the call adapter factory and Moshi, and
    // each of those was assigned earlier in this method.
    this.provideAmplatzerServiceProvider = DoubleCheck.provider(RetrofitModule_ProvideAmplatzerServiceFactory.create(provideOkHttpProvider, provideRxJavaCallAdapterFactory$app_prodReleaseProvider, provideMoshi$app_prodReleaseProvider));
    // Captures the database, data factory and Amplatzer service. It comes after all three and
    // before the assisted factories and MainViewModel that read it.
    this.productRepositoryProvider = ProductRepository_Factory.create(provideDatabaseProvider, dataFactoryProvider, provideAmplatzerServiceProvider);
    // Built from the Application provider, not the Context alias. It must precede the highlight
    // repository on the next line, which captures it.
    this.providePrefsProvider = DoubleCheck.provider(PreferencesModule_Companion_ProvidePrefsFactory.create(applicationProvider));
    // Needs preferences, so it sits after them. NavigationManger and MainViewModel capture this
    // uncached provider later.
    this.highlightRepositoryProvider = HighlightRepository_Factory.create(provideDatabaseProvider, provideAmplatzerServiceProvider, providePrefsProvider);
    // Cached, so the locale helper is built once from the Application.
    this.localeHelperProvider = DoubleCheck.provider(LocaleHelper_Factory.create(applicationProvider));
    // Needs only the database. It must come before the note exporter and importer, which capture
    // it.
    this.noteRepositoryProvider = NoteRepository_Factory.create(provideDatabaseProvider);
    // Needs the database and the data factory, both already assigned.
    this.regulatoryRepositoryProvider = RegulatoryRepository_Factory.create(provideDatabaseProvider, dataFactoryProvider);
    // Needs only the data factory. It must come before NavigationManger, which captures it.
    this.featuresRepositoryProvider = FeaturesRepository_Factory.create(dataFactoryProvider);
    // Same three inputs as the Amplatzer service, but a separate cached object of type
    // VersionApiService. NavigationManger, on the next line, is its only consumer.
    this.provideApiServiceProvider = DoubleCheck.provider(RetrofitModule_ProvideApiServiceFactory.create(provideOkHttpProvider, provideRxJavaCallAdapterFactory$app_prodReleaseProvider, provideMoshi$app_prodReleaseProvider));
    // Seven inputs, so it is placed after all of them, including the version service just above.
    // It is cached, so MainViewModel and the assisted factories share one object.
    this.navigationMangerProvider = DoubleCheck.provider(NavigationManger_Factory.create(highlightRepositoryProvider, providePrefsProvider, localeHelperProvider, featuresRepositoryProvider, provideRxSchedulersProvider, provideApiServiceProvider, applicationProvider));
    // Captures the Application, Moshi and the note repository.
    this.noteJsonExporterProvider = NoteJsonExporter_Factory.create(applicationProvider, provideMoshi$app_prodReleaseProvider, noteRepositoryProvider);
    // DoubleCheck over the uncached exporter provider makes NoteExporter a single object per
    // component. The raw cast lets the NoteJsonExporter provider stand in for a NoteExporter
    // provider.
    this.provideExporterProvider = DoubleCheck.provider((Provider) noteJsonExporterProvider);
    // Depends only on preferences. It is placed before the map that collects it.
    this.versionUpdateViewModelProvider = VersionUpdateViewModel_Factory.create(providePrefsProvider);
    this.physicianConfirmationViewModelProvider = PhysicianConfirmationViewModel_Factory.create(providePrefsProvider);
    // Same three inputs as the exporter. It is wrapped on the next line before MainViewModel
    // captures it.
    this.noteJsonImporterProvider = NoteJsonImporter_Factory.create(applicationProvider, provideMoshi$app_prodReleaseProvider, noteRepositoryProvider);
    // Caches the importer, so every MainViewModel created from this component receives the same
    // NoteImporter.
    this.bindNoteImporterProvider = DoubleCheck.provider((Provider) noteJsonImporterProvider);
    // Captures eight providers, including navigation and the cached importer, so it must come
    // after both. It must also come before the view-model map.
    this.mainViewModelProvider = MainViewModel_Factory.create(provideRxSchedulersProvider, productRepositoryProvider, regulatoryRepositoryProvider, localeHelperProvider, highlightRepositoryProvider, providePrefsProvider, navigationMangerProvider, bindNoteImporterProvider);
    // builder(3) is sized for exactly three entries, keyed by class. For example,
    // MainViewModel.class maps to mainViewModelProvider. Adding a view model here means changing
    // the size as well as adding a put().
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, Provider<ViewModel>>builder(3).put(VersionUpdateViewModel.class, (Provider) versionUpdateViewModelProvider).put(PhysicianConfirmationViewModel.class, (Provider) physicianConfirmationViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).build();
    // The factory captures the map provider, not the providers inside it. Because the factory is
    // cached, every injected screen shares it.
    this.viewmodelFactoryProvider = DoubleCheck.provider(ViewmodelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Assigned last, which is enough because it is read only during injection, and injection
    // cannot happen until construction has finished.
    this.analyticsUtilProvider = DoubleCheck.provider(AnalyticsUtil_Factory.create(providePrefsProvider));
  }

  @Override
  public void inject(AmplatzerApp app) {
    // Entry point used by the application object. It only delegates to the member-injection
    // helper.
    injectAmplatzerApp(app);
  }

  private AmplatzerApp injectAmplatzerApp(AmplatzerApp instance) {
    // Sets only the dispatching injector on the app. Each call builds a new dispatcher, but every
    // dispatcher reads the same MainActivity factory provider.
    AmplatzerApp_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * An inner class, so the subcomponents it creates can reach the outer component's provider
   * fields.
   */
  private final class MainActivitySubcomponentFactory implements ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity instance) {
      // A null MainActivity throws NullPointerException here, before any subcomponent is made.
      Preconditions.checkNotNull(instance);
      // Each call creates a separate subcomponent. Its fragment factory providers belong to that
      // subcomponent, while the cached objects it reads come from the outer component.
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * An inner class that serves one MainActivity. It keeps one factory provider per fragment and
   * borrows the preferences, analytics and view-model factory providers from the enclosing
   * component.
   */
  private final class MainActivitySubcomponentImpl implements ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Keyed in the dispatcher map by CategoriesFragment.class, even though it is typed through
     * FragmentBuildersModule_ContributeMainFragment.
     */
    private Provider<FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent.Factory> categoriesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent.Factory> categoryDetailFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent.Factory> productDetailFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent.Factory> mrConditionalFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent.Factory> selectorFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent.Factory> productModelDetailFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent.Factory> disclaimerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent.Factory> countriesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent.Factory> versionUpdateFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent.Factory> physicianConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent.Factory> availabilityFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent.Factory> notesFragmentSubcomponentFactoryProvider;

    /**
     * Keyed by FeaturePagerFragment.class, under the
     * FragmentBuildersModule_ContributeFeaturesFragment type.
     */
    private Provider<FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent.Factory> featurePagerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent.Factory> highlightsFragmentSubcomponentFactoryProvider;

    /**
     * The MainActivity passed in is not stored. Only the fragment factory providers are assigned.
     */
    private MainActivitySubcomponentImpl(MainActivity instance) {
      initialize(instance);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Nineteen entries: MainActivity, read from the outer component's field, plus eighteen
      // fragment classes, each with its own subcomponent factory provider. newMapBuilder(19) is
      // sized to match that count, so a new fragment needs a field, a provider in initialize(), a
      // put() here and a larger size.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(CategoriesFragment.class, (Provider) categoriesFragmentSubcomponentFactoryProvider).put(CategoryDetailFragment.class, (Provider) categoryDetailFragmentSubcomponentFactoryProvider).put(ProductDetailFragment.class, (Provider) productDetailFragmentSubcomponentFactoryProvider).put(MrConditionalFragment.class, (Provider) mrConditionalFragmentSubcomponentFactoryProvider).put(SelectorFragment.class, (Provider) selectorFragmentSubcomponentFactoryProvider).put(ProductModelDetailFragment.class, (Provider) productModelDetailFragmentSubcomponentFactoryProvider).put(DisclaimerFragment.class, (Provider) disclaimerFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(WelcomeFragment.class, (Provider) welcomeFragmentSubcomponentFactoryProvider).put(CountriesFragment.class, (Provider) countriesFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(VersionUpdateFragment.class, (Provider) versionUpdateFragmentSubcomponentFactoryProvider).put(PhysicianConfirmationFragment.class, (Provider) physicianConfirmationFragmentSubcomponentFactoryProvider).put(AvailabilityFragment.class, (Provider) availabilityFragmentSubcomponentFactoryProvider).put(NotesFragment.class, (Provider) notesFragmentSubcomponentFactoryProvider).put(FeaturePagerFragment.class, (Provider) featurePagerFragmentSubcomponentFactoryProvider).put(HighlightsFragment.class, (Provider) highlightsFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Built fresh for each MainActivity injection. Fragments handed to this dispatcher are
      // looked up by their exact class among the nineteen keys.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private MvRxViewModelProvider mvRxViewModelProvider() {
      // Builds a new MvRxViewModelProvider on each call from fifteen assisted factories, which are
      // also created fresh through the outer component. Each factory holds providers, so the cost
      // per call is object creation, not dependency resolution.
      return new MvRxViewModelProvider(DaggerAppComponent.this.categoriesViewModel_AssistedFactory(), DaggerAppComponent.this.categoryDetailViewModel_AssistedFactory(), DaggerAppComponent.this.productDetailViewModel_AssistedFactory(), DaggerAppComponent.this.productModelDetailViewModel_AssistedFactory(), DaggerAppComponent.this.searchViewModel_AssistedFactory(), DaggerAppComponent.this.welcomeViewModel_AssistedFactory(), DaggerAppComponent.this.countriesViewModel_AssistedFactory(), DaggerAppComponent.this.disclaimerViewModel_AssistedFactory(), DaggerAppComponent.this.settingsViewModel_AssistedFactory(), DaggerAppComponent.this.selectorViewModel_AssistedFactory(), DaggerAppComponent.this.availabilityViewModel_AssistedFactory(), DaggerAppComponent.this.notesViewModel_AssistedFactory(), DaggerAppComponent.this.featureDiscoveryViewModel_AssistedFactory(), DaggerAppComponent.this.highlightsViewModel_AssistedFactory(), DaggerAppComponent.this.mrConditionalViewModel_AssistedFactory());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity instance) {
      // Each of these eighteen anonymous providers returns a new, stateless factory on every
      // get(). None is cached, because the factories hold nothing beyond the enclosing
      // subcomponent.
      this.categoriesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent.Factory get(
            ) {
          return new CategoriesFragmentSubcomponentFactory();
        }
      };
      this.categoryDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent.Factory get(
            ) {
          return new CategoryDetailFragmentSubcomponentFactory();
        }
      };
      this.productDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent.Factory get(
            ) {
          return new ProductDetailFragmentSubcomponentFactory();
        }
      };
      this.mrConditionalFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent.Factory get(
            ) {
          return new MrConditionalFragmentSubcomponentFactory();
        }
      };
      this.selectorFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent.Factory get(
            ) {
          return new SelectorFragmentSubcomponentFactory();
        }
      };
      this.productModelDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent.Factory get(
            ) {
          return new ProductModelDetailFragmentSubcomponentFactory();
        }
      };
      this.disclaimerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent.Factory get(
            ) {
          return new DisclaimerFragmentSubcomponentFactory();
        }
      };
      this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory get(
            ) {
          return new SearchFragmentSubcomponentFactory();
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get(
            ) {
          return new SettingsFragmentSubcomponentFactory();
        }
      };
      this.welcomeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory get(
            ) {
          return new WelcomeFragmentSubcomponentFactory();
        }
      };
      this.countriesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent.Factory get(
            ) {
          return new CountriesFragmentSubcomponentFactory();
        }
      };
      this.aboutFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory get(
            ) {
          return new AboutFragmentSubcomponentFactory();
        }
      };
      this.versionUpdateFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent.Factory get(
            ) {
          return new VersionUpdateFragmentSubcomponentFactory();
        }
      };
      this.physicianConfirmationFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent.Factory get(
            ) {
          return new PhysicianConfirmationFragmentSubcomponentFactory();
        }
      };
      this.availabilityFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent.Factory get(
            ) {
          return new AvailabilityFragmentSubcomponentFactory();
        }
      };
      this.notesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent.Factory get(
            ) {
          return new NotesFragmentSubcomponentFactory();
        }
      };
      // Mapped under FeaturePagerFragment.class in the dispatcher, paired with the
      // ContributeFeaturesFragment subcomponent type.
      this.featurePagerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent.Factory get(
            ) {
          return new FeaturePagerFragmentSubcomponentFactory();
        }
      };
      this.highlightsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent.Factory get(
            ) {
          return new HighlightsFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Sets four members, in this order: the dispatcher for fragments, the MvRx view-model
      // provider, the view-model factory and analytics.
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A new MvRxViewModelProvider is built on each injection rather than cached.
      MainActivity_MembersInjector.injectViewModelProvider(instance, mvRxViewModelProvider());
      // Reads the outer cached factory, so every MainActivity injection receives the same
      // ViewmodelFactory.
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewmodelFactoryProvider.get());
      // The same analytics object that the fragments receive.
      MainActivity_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
      return instance;
    }

    /**
     * Fragment factories follow one pattern: the null check throws NullPointerException, and then
     * a new subcomponent is created for the given fragment.
     */
    private final class CategoriesFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent create(
          CategoriesFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CategoriesFragmentSubcomponentImpl(instance);
      }
    }

    private final class CategoriesFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent {
      /**
       * The fragment argument is discarded. Injection uses only the outer providers.
       */
      private CategoriesFragmentSubcomponentImpl(CategoriesFragment instance) {}

      @Override
      public void inject(CategoriesFragment instance) {
        injectCategoriesFragment(instance);
      }

      private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
        // Analytics first, then preferences. Both are cached objects shared with MainActivity and
        // the other fragments.
        CategoriesFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        CategoriesFragment_MembersInjector.injectPreferences(instance, providePrefsProvider.get());
        return instance;
      }
    }

    private final class CategoryDetailFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent create(
          CategoryDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CategoryDetailFragmentSubcomponentImpl(instance);
      }
    }

    private final class CategoryDetailFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent {
      private CategoryDetailFragmentSubcomponentImpl(CategoryDetailFragment instance) {}

      @Override
      public void inject(CategoryDetailFragment instance) {
        injectCategoryDetailFragment(instance);
      }

      private CategoryDetailFragment injectCategoryDetailFragment(CategoryDetailFragment instance) {
        // Same two members as the categories fragment: the shared analytics and preferences.
        CategoryDetailFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        CategoryDetailFragment_MembersInjector.injectPreferences(instance, providePrefsProvider.get());
        return instance;
      }
    }

    private final class ProductDetailFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent create(
          ProductDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ProductDetailFragmentSubcomponentImpl(instance);
      }
    }

    private final class ProductDetailFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent {
      private ProductDetailFragmentSubcomponentImpl(ProductDetailFragment instance) {}

      @Override
      public void inject(ProductDetailFragment instance) {
        injectProductDetailFragment(instance);
      }

      private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
        // Preferences first, then analytics. The objects are the same shared ones other fragments
        // get, regardless of order.
        ProductDetailFragment_MembersInjector.injectPreferences(instance, providePrefsProvider.get());
        ProductDetailFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class MrConditionalFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent create(
          MrConditionalFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MrConditionalFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Created for MrConditionalFragment so that its class has a factory in the dispatcher map.
     */
    private final class MrConditionalFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent {
      private MrConditionalFragmentSubcomponentImpl(MrConditionalFragment instance) {}

      /**
       * Nothing is injected into MrConditionalFragment.
       */
      @Override
      public void inject(MrConditionalFragment instance) {
      }
    }

    private final class SelectorFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent create(
          SelectorFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SelectorFragmentSubcomponentImpl(instance);
      }
    }

    private final class SelectorFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent {
      private SelectorFragmentSubcomponentImpl(SelectorFragment instance) {}

      @Override
      public void inject(SelectorFragment instance) {
        injectSelectorFragment(instance);
      }

      private SelectorFragment injectSelectorFragment(SelectorFragment instance) {
        // Only analytics is set on this fragment.
        SelectorFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class ProductModelDetailFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent create(
          ProductModelDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ProductModelDetailFragmentSubcomponentImpl(instance);
      }
    }

    private final class ProductModelDetailFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent {
      private ProductModelDetailFragmentSubcomponentImpl(ProductModelDetailFragment instance) {}

      @Override
      public void inject(ProductModelDetailFragment instance) {
        injectProductModelDetailFragment(instance);
      }

      private ProductModelDetailFragment injectProductModelDetailFragment(
          ProductModelDetailFragment instance) {
        // Only analytics is set on this fragment.
        ProductModelDetailFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class DisclaimerFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent create(
          DisclaimerFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DisclaimerFragmentSubcomponentImpl(instance);
      }
    }

    private final class DisclaimerFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent {
      private DisclaimerFragmentSubcomponentImpl(DisclaimerFragment instance) {}

      @Override
      public void inject(DisclaimerFragment instance) {
        injectDisclaimerFragment(instance);
      }

      private DisclaimerFragment injectDisclaimerFragment(DisclaimerFragment instance) {
        // Only analytics is set on this fragment.
        DisclaimerFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class SearchFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent create(
          SearchFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SearchFragmentSubcomponentImpl(instance);
      }
    }

    private final class SearchFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragment instance) {}

      @Override
      public void inject(SearchFragment instance) {
        injectSearchFragment(instance);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        // The search fragment receives analytics and preferences, like the categories and category
        // detail fragments.
        SearchFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        SearchFragment_MembersInjector.injectPreferences(instance, providePrefsProvider.get());
        return instance;
      }
    }

    private final class SettingsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(
          SettingsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SettingsFragmentSubcomponentImpl(instance);
      }
    }

    private final class SettingsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment instance) {}

      @Override
      public void inject(SettingsFragment instance) {
        injectSettingsFragment(instance);
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        // Only analytics is set on this fragment.
        SettingsFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class WelcomeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent create(
          WelcomeFragment instance) {
        Preconditions.checkNotNull(instance);
        return new WelcomeFragmentSubcomponentImpl(instance);
      }
    }

    private final class WelcomeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent {
      private WelcomeFragmentSubcomponentImpl(WelcomeFragment instance) {}

      @Override
      public void inject(WelcomeFragment instance) {
        injectWelcomeFragment(instance);
      }

      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        // Only analytics is set on this fragment.
        WelcomeFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class CountriesFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent create(
          CountriesFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CountriesFragmentSubcomponentImpl(instance);
      }
    }

    private final class CountriesFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent {
      private CountriesFragmentSubcomponentImpl(CountriesFragment instance) {}

      @Override
      public void inject(CountriesFragment instance) {
        injectCountriesFragment(instance);
      }

      private CountriesFragment injectCountriesFragment(CountriesFragment instance) {
        // Only analytics is set on this fragment.
        CountriesFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class AboutFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent create(
          AboutFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AboutFragmentSubcomponentImpl(instance);
      }
    }

    private final class AboutFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAboutFragment.AboutFragmentSubcomponent {
      private AboutFragmentSubcomponentImpl(AboutFragment instance) {}

      @Override
      public void inject(AboutFragment instance) {
        injectAboutFragment(instance);
      }

      private AboutFragment injectAboutFragment(AboutFragment instance) {
        // Only analytics is set on this fragment.
        AboutFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class VersionUpdateFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent create(
          VersionUpdateFragment instance) {
        Preconditions.checkNotNull(instance);
        return new VersionUpdateFragmentSubcomponentImpl(instance);
      }
    }

    private final class VersionUpdateFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent {
      private VersionUpdateFragmentSubcomponentImpl(VersionUpdateFragment instance) {}

      @Override
      public void inject(VersionUpdateFragment instance) {
        injectVersionUpdateFragment(instance);
      }

      private VersionUpdateFragment injectVersionUpdateFragment(VersionUpdateFragment instance) {
        // One of two fragments that receive the shared ViewmodelFactory, and through it the
        // three-entry view-model map.
        VersionUpdateFragment_MembersInjector.injectViewModelFactory(instance, viewmodelFactoryProvider.get());
        VersionUpdateFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class PhysicianConfirmationFragmentSubcomponentFactory implements FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent create(
          PhysicianConfirmationFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PhysicianConfirmationFragmentSubcomponentImpl(instance);
      }
    }

    private final class PhysicianConfirmationFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent {
      private PhysicianConfirmationFragmentSubcomponentImpl(PhysicianConfirmationFragment instance) {}

      @Override
      public void inject(PhysicianConfirmationFragment instance) {
        injectPhysicianConfirmationFragment(instance);
      }

      private PhysicianConfirmationFragment injectPhysicianConfirmationFragment(
          PhysicianConfirmationFragment instance) {
        // The shared ViewmodelFactory again; PhysicianConfirmationViewModel is one of the three
        // keys in its map.
        PhysicianConfirmationFragment_MembersInjector.injectViewModelFactory(instance, viewmodelFactoryProvider.get());
        PhysicianConfirmationFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class AvailabilityFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent create(
          AvailabilityFragment instance) {
        Preconditions.checkNotNull(instance);
        return new AvailabilityFragmentSubcomponentImpl(instance);
      }
    }

    private final class AvailabilityFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent {
      private AvailabilityFragmentSubcomponentImpl(AvailabilityFragment instance) {}

      @Override
      public void inject(AvailabilityFragment instance) {
        injectAvailabilityFragment(instance);
      }

      private AvailabilityFragment injectAvailabilityFragment(AvailabilityFragment instance) {
        // Only analytics is set on this fragment.
        AvailabilityFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class NotesFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent create(
          NotesFragment instance) {
        Preconditions.checkNotNull(instance);
        return new NotesFragmentSubcomponentImpl(instance);
      }
    }

    private final class NotesFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent {
      private NotesFragmentSubcomponentImpl(NotesFragment instance) {}

      @Override
      public void inject(NotesFragment instance) {
        injectNotesFragment(instance);
      }

      private NotesFragment injectNotesFragment(NotesFragment instance) {
        // Only analytics is set on this fragment. The notes view model reaches the cached exporter
        // through its assisted factory instead.
        NotesFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }

    private final class FeaturePagerFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent create(
          FeaturePagerFragment instance) {
        Preconditions.checkNotNull(instance);
        return new FeaturePagerFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Created for FeaturePagerFragment so that its class has an entry in the dispatcher map.
     */
    private final class FeaturePagerFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent {
      private FeaturePagerFragmentSubcomponentImpl(FeaturePagerFragment instance) {}

      /**
       * Nothing is injected into FeaturePagerFragment.
       */
      @Override
      public void inject(FeaturePagerFragment instance) {
      }
    }

    private final class HighlightsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent create(
          HighlightsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new HighlightsFragmentSubcomponentImpl(instance);
      }
    }

    private final class HighlightsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent {
      private HighlightsFragmentSubcomponentImpl(HighlightsFragment instance) {}

      @Override
      public void inject(HighlightsFragment instance) {
        injectHighlightsFragment(instance);
      }

      private HighlightsFragment injectHighlightsFragment(HighlightsFragment instance) {
        // Only analytics is set on this fragment.
        HighlightsFragment_MembersInjector.injectAnalyticsUtil(instance, analyticsUtilProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects the single required input, the Application. The modules are created inside build()
   * rather than supplied by the caller.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application throws NullPointerException at once, rather than failing later in
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application() was never called, this throws IllegalStateException before any wiring
      // starts.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates a new DatabaseModule, a new SchedulersModule and a new component.
      // Calling build() twice on one Builder therefore yields two graphs, each with its own
      // database, client and preferences.
      return new DaggerAppComponent(new DatabaseModule(), new SchedulersModule(), application);
    }
  }
}
