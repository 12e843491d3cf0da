/*
 * Sets up injection for CategoriesFragment. It declares a subcomponent for that fragment and
 * contributes the subcomponent's factory to the map of injector factories, keyed by
 * CategoriesFragment.class.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.categories.CategoriesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides @{@link CategoriesFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMainFragment.CategoriesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMainFragment {

    private FragmentBuildersModule_ContributeMainFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(CategoriesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoriesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface CategoriesFragmentSubcomponent extends AndroidInjector<CategoriesFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CategoriesFragment> {
        }
    }

}
