/*
 * Builds WelcomeViewModel instances from an initial state supplied by the caller plus five
 * dependencies held as Dagger providers. The constructor only stores the providers and resolves
 * nothing. Each create call asks every provider anew, so whether those dependencies are shared or
 * fresh is decided by the providers, not here.
 */
package com.galrania.amplatzer.ui.welcome;

import com.galrania.amplatzer.repository.FeaturesRepository;
import com.galrania.amplatzer.repository.RegulatoryRepository;
import com.galrania.amplatzer.repository.preferences.PreferencesDataSource;
import com.galrania.amplatzer.util.LocaleHelper;
import com.galrania.util.AppRxSchedulers;

import javax.inject.Inject;
import javax.inject.Provider;

public final class WelcomeViewModel_AssistedFactory implements WelcomeViewModel.Factory {
    private final Provider<RegulatoryRepository> repository;

    private final Provider<FeaturesRepository> featuresRepository;

    private final Provider<PreferencesDataSource> preferences;

    private final Provider<LocaleHelper> localeHelper;

    private final Provider<AppRxSchedulers> schedulers;

    @Inject
    public WelcomeViewModel_AssistedFactory(
            Provider<RegulatoryRepository> repository,
            Provider<FeaturesRepository> featuresRepository,
            Provider<PreferencesDataSource> preferences, Provider<LocaleHelper> localeHelper,
            Provider<AppRxSchedulers> schedulers) {
        this.repository = repository;
        this.featuresRepository = featuresRepository;
        this.preferences = preferences;
        this.localeHelper = localeHelper;
        this.schedulers = schedulers;
    }

    @Override
    public WelcomeViewModel create(WelcomeViewState initialState) {
        // Argument order must match the WelcomeViewModel constructor: state first, then
        // repository, features, preferences, locale helper and schedulers.
        return new WelcomeViewModel(initialState, repository.get(), featuresRepository.get(),
                preferences.get(), localeHelper.get(), schedulers.get());
    }
}
