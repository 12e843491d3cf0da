/*
 * Provides injection support for PhysicianConfirmationFragment. A subcomponent is declared for the
 * fragment, and its factory is contributed into the multibound map of injector factories under the
 * fragment's class. The dispatching injector picks that factory when the fragment requests
 * injection.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.confirmation.PhysicianConfirmationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides @{@link PhysicianConfirmationFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributePhysicianConfirmationFragment.PhysicianConfirmationFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributePhysicianConfirmationFragment {

    private FragmentBuildersModule_ContributePhysicianConfirmationFragment() {
    }

    /**
     * The ClassKey must match the fragment's runtime class exactly. A subclass of the fragment
     * would not find this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(PhysicianConfirmationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhysicianConfirmationFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent's only job is the inherited inject method, which populates the fragment's
     * injected fields.
     */
    @Subcomponent
    public interface PhysicianConfirmationFragmentSubcomponent extends AndroidInjector<PhysicianConfirmationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PhysicianConfirmationFragment> {
        }
    }

}
