/*
 * Gives ProductModelDetailFragment a subcomponent for members injection. It registers that
 * subcomponent's factory in the class-keyed injector map so the fragment can be injected at
 * runtime.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.productDetail.model.ProductModelDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeProductModelDetailFragment.ProductModelDetailFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeProductModelDetailFragment {

    private FragmentBuildersModule_ContributeProductModelDetailFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProductModelDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductModelDetailFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent is reachable only through the map entry bound above, because nothing else
     * in this module exposes it.
     */
    @Subcomponent
    public interface ProductModelDetailFragmentSubcomponent extends AndroidInjector<ProductModelDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductModelDetailFragment> {
        }
    }

}
