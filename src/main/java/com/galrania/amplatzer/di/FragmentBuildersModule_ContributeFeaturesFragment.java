/*
 * Makes FeaturePagerFragment injectable. The nested subcomponent knows how to fill the fragment's
 * injected members, and its factory is placed into the class-keyed map of injector factories that
 * dagger.android consults.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.featureDiscovery.FeaturePagerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provided @{@link FeaturePagerFragment} in a @{@link Subcomponent}
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFeaturesFragment.FeaturePagerFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFeaturesFragment {

    private FragmentBuildersModule_ContributeFeaturesFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(FeaturePagerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeaturePagerFragmentSubcomponent.Factory builder);

    /**
     * Each injection request builds a fresh subcomponent from the factory below, and that
     * subcomponent then performs members injection on the given fragment instance.
     */
    @Subcomponent
    public interface FeaturePagerFragmentSubcomponent extends AndroidInjector<FeaturePagerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FeaturePagerFragment> {
        }
    }

}
