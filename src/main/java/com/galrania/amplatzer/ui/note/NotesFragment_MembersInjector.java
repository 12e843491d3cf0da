/*
 * Fills the analyticsUtil field of an existing NotesFragment from a held Provider, so the fragment
 * receives this dependency after it is constructed rather than through its constructor.
 */
package com.galrania.amplatzer.ui.note;

import com.galrania.amplatzer.util.AnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesFragment_MembersInjector implements MembersInjector<NotesFragment> {
  private final Provider<AnalyticsUtil> analyticsUtilProvider;

  public NotesFragment_MembersInjector(Provider<AnalyticsUtil> analyticsUtilProvider) {
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<NotesFragment> create(
      Provider<AnalyticsUtil> analyticsUtilProvider) {
    return new NotesFragment_MembersInjector(analyticsUtilProvider);
  }

  @Override
  public void injectMembers(NotesFragment instance) {
    // get is called on every injection, so fragments share one AnalyticsUtil only if the provider
    // is scoped that way.
    injectAnalyticsUtil(instance, analyticsUtilProvider.get());
  }

  public static void injectAnalyticsUtil(NotesFragment instance,
      AnalyticsUtil analyticsUtil) {
    instance.analyticsUtil = analyticsUtil;
  }
}
