package com.galrania.amplatzer.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationViewModel
import com.galrania.amplatzer.ui.main.MainViewModel
import com.galrania.amplatzer.ui.version.VersionUpdateViewModel
import com.galrania.util.di.viewmodel.ViewmodelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * ViewModels that needs to be injected in viewmodel factory needs to annotated with key an
 * constructor injected too.
 *
 */
@Module
abstract class ViewModelModule {

    /**
     * Each entry is keyed by the ViewModel class for lookup in the injected map. A duplicate key
     * fails the Dagger build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhysicianConfirmationViewModel::class)
    abstract fun bindPhysicianConfirmationViewModel(physicianConfirmationViewModel: PhysicianConfirmationViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(VersionUpdateViewModel::class)
    abstract fun bindVersionUpdateViewModel(versionUpdateViewModel: VersionUpdateViewModel): ViewModel

    /**
     * Bind the viewModelFactory to custom viewModelFactory
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewmodelFactory): ViewModelProvider.Factory
}
