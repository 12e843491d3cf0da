/*
 * Adds CountriesFragment to the class-keyed map of injector factories, backed by a subcomponent
 * declared inside this module.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.countries.CountriesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeCountriesFragment.CountriesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeCountriesFragment {
  private FragmentBuildersModule_ContributeCountriesFragment() {}

  /**
   * The key must be the exact class of the instance being injected; a subclass of
   * CountriesFragment would not match this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(CountriesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CountriesFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so members injected into CountriesFragment come from the parent
   * component's bindings.
   */
  @Subcomponent
  public interface CountriesFragmentSubcomponent extends AndroidInjector<CountriesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CountriesFragment> {}
  }
}
