/*
 * Adds NotesFragment to the class-keyed injector factory map, backed by a subcomponent declared in
 * this module.
 */
package com.galrania.amplatzer.di;

import com.galrania.amplatzer.ui.note.NotesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeNotesFragment.NotesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNotesFragment {

    private FragmentBuildersModule_ContributeNotesFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(NotesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface NotesFragmentSubcomponent extends AndroidInjector<NotesFragment> {
        /**
         * The factory takes the NotesFragment instance itself as its only input, because
         * AndroidInjector.Factory.create receives the object that is to be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotesFragment> {
        }
    }

}
