/*
 * Connects SelectorFragment to the injection graph. The fragment's class keys a map entry whose
 * value is the factory of the subcomponent declared below.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.productDetail.selector.SelectorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSelectorFragment.SelectorFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSelectorFragment {

    private FragmentBuildersModule_ContributeSelectorFragment() {
    }

    /**
     * The binding widens the concrete subcomponent factory to AndroidInjector.Factory<?>, the
     * value type the map requires.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectorFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectorFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SelectorFragmentSubcomponent extends AndroidInjector<SelectorFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectorFragment> {
        }
    }

}
