/*
 * Lets MrConditionalFragment be injected through dagger.android. The fragment's class maps to the
 * factory of a subcomponent declared here, and that subcomponent carries out the members
 * injection.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.productDetail.mri.MrConditionalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMrConditionalFragment.MrConditionalFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMrConditionalFragment {

    private FragmentBuildersModule_ContributeMrConditionalFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(MrConditionalFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MrConditionalFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent inherits the parent component's bindings, so the fragment can receive
     * anything the enclosing graph provides.
     */
    @Subcomponent
    public interface MrConditionalFragmentSubcomponent extends AndroidInjector<MrConditionalFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MrConditionalFragment> {
        }
    }

}
