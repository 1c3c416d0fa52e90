/*
 * Puts a ViewModelFactory into a RecomendedAppsFragment. The provider passed to the constructor or
 * to create is kept, and each injectMembers call takes one factory from it and writes it through
 * the static injectViewModelFactory setter.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RecomendedAppsFragment_MembersInjector implements MembersInjector<RecomendedAppsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RecomendedAppsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecomendedAppsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RecomendedAppsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecomendedAppsFragment instance) {
    // The fragment receives a factory, not a view model, so building the view model is left to
    // whatever the fragment does with that factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecomendedAppsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
