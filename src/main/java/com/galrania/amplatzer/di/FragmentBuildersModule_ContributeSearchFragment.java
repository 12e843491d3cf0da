/*
 * Registers SearchFragment for dagger.android injection. The subcomponent's factory is bound into
 * the injector factory map with SearchFragment.class as its key.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provided @{@link SearchFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSearchFragment.SearchFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSearchFragment {

    /**
     * The private constructor blocks instantiation; the class exists only to carry Dagger module
     * annotations.
     */
    private FragmentBuildersModule_ContributeSearchFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchFragment> {
        }
    }

}
