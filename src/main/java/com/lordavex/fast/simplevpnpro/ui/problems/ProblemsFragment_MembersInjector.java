/*
 * Assigns a ProblemsViewModel to a ProblemsFragment's viewModel field. injectMembers asks the
 * stored provider for a view model and passes it to the static injectViewModel, which does the
 * plain field write.
 */
package com.lordavex.fast.simplevpnpro.ui.problems;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProblemsFragment_MembersInjector implements MembersInjector<ProblemsFragment> {
  private final Provider<ProblemsViewModel> viewModelProvider;

  public ProblemsFragment_MembersInjector(Provider<ProblemsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ProblemsFragment> create(
      Provider<ProblemsViewModel> viewModelProvider) {
    return new ProblemsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ProblemsFragment instance) {
    // A value is fetched from the provider on every call, so injecting the same fragment twice may
    // replace its view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ProblemsFragment instance, ProblemsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
