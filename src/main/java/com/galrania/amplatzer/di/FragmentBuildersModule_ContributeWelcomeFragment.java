/*
 * Declares the injection path for WelcomeFragment. A subcomponent performs the members injection,
 * and its factory is bound into the map of injector factories under WelcomeFragment.class for
 * lookup at runtime.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.welcome.WelcomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provided @{@link WelcomeFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeWelcomeFragment {

    private FragmentBuildersModule_ContributeWelcomeFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(WelcomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is built for each fragment instance, so the subcomponent's unscoped
     * bindings are not shared between injections.
     */
    @Subcomponent
    public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WelcomeFragment> {
        }
    }

}
