/*
 * Enables injection of ProductDetailFragment. This module declares the fragment's subcomponent and
 * binds its factory into the map that dagger.android reads by fragment class.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.productDetail.product.ProductDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeProductDetailFragment.ProductDetailFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeProductDetailFragment {

    private FragmentBuildersModule_ContributeProductDetailFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProductDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProductDetailFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ProductDetailFragmentSubcomponent extends AndroidInjector<ProductDetailFragment> {
        /**
         * The factory creates one subcomponent per fragment instance it is given. Its create
         * method comes from AndroidInjector.Factory, so it declares none of its own.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProductDetailFragment> {
        }
    }

}
