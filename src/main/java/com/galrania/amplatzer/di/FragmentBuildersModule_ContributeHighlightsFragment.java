/*
 * Registers HighlightsFragment with the fragment injector map. The subcomponent factory is stored
 * under HighlightsFragment.class, so injecting a HighlightsFragment creates this subcomponent and
 * fills the fragment's dependencies from it.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.highlights.HighlightsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provided @{@link HighlightsFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeHighlightsFragment.HighlightsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHighlightsFragment {

    /**
     * The private constructor keeps this abstract module from being instantiated; Dagger uses only
     * its annotated declarations.
     */
    private FragmentBuildersModule_ContributeHighlightsFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(HighlightsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HighlightsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface HighlightsFragmentSubcomponent extends AndroidInjector<HighlightsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HighlightsFragment> {
        }
    }

}
