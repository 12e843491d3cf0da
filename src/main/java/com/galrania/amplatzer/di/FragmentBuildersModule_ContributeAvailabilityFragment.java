/*
 * Puts AvailabilityFragment.class into the multibound map of AndroidInjector factories, pointing
 * at the factory of its own subcomponent.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.availability.AvailabilityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeAvailabilityFragment.AvailabilityFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeAvailabilityFragment {
  private FragmentBuildersModule_ContributeAvailabilityFragment() {}

  /**
   * When the fragment asks to be injected, dagger.android finds this entry by the fragment's
   * runtime class, builds a new subcomponent through the factory and calls inject on it.
   */
  @Binds
  @IntoMap
  @ClassKey(AvailabilityFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AvailabilityFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AvailabilityFragmentSubcomponent extends AndroidInjector<AvailabilityFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AvailabilityFragment> {}
  }
}
