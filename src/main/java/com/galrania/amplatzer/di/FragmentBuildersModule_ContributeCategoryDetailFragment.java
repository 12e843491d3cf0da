/*
 * Lets dagger.android inject CategoryDetailFragment: the ClassKey entry maps the fragment class to
 * the factory of a subcomponent that fills its injected members.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.categoryDetail.CategoryDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeCategoryDetailFragment.CategoryDetailFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeCategoryDetailFragment {
  private FragmentBuildersModule_ContributeCategoryDetailFragment() {}

  /**
   * Each injection creates a new subcomponent instance. Registering the same class key in two
   * modules is a duplicate map key error.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryDetailFragmentSubcomponent extends AndroidInjector<CategoryDetailFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CategoryDetailFragment> {}
  }
}
