/*
 * Makes VersionUpdateFragment injectable by contributing the factory of its own subcomponent to
 * the dagger.android map of injector factories, keyed by the fragment's class.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.version.VersionUpdateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVersionUpdateFragment.VersionUpdateFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVersionUpdateFragment {

    private FragmentBuildersModule_ContributeVersionUpdateFragment() {
    }

    /**
     * Without this map entry, injecting a VersionUpdateFragment would find no factory, and
     * dagger.android would fail at runtime.
     */
    @Binds
    @IntoMap
    @ClassKey(VersionUpdateFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VersionUpdateFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface VersionUpdateFragmentSubcomponent extends AndroidInjector<VersionUpdateFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VersionUpdateFragment> {
        }
    }

}
