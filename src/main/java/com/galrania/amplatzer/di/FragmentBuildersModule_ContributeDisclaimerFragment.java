/*
 * Wires DisclaimerFragment into dagger.android injection. A dedicated subcomponent is declared for
 * the fragment, and its factory is added to the map of injector factories under the fragment's
 * class. The dispatching injector uses that map to find the factory at runtime.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.disclaimer.DisclaimerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provided @{@link DisclaimerFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeDisclaimerFragment.DisclaimerFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeDisclaimerFragment {

    private FragmentBuildersModule_ContributeDisclaimerFragment() {
    }

    /**
     * If another module also binds a factory under DisclaimerFragment.class, Dagger reports the
     * duplicate map key as an error.
     */
    @Binds
    @IntoMap
    @ClassKey(DisclaimerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DisclaimerFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface DisclaimerFragmentSubcomponent extends AndroidInjector<DisclaimerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DisclaimerFragment> {
        }
    }

}
