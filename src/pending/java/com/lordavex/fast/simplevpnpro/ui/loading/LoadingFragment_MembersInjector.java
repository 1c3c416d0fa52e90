/*
 * Fills a LoadingFragment's viewModel field: injectMembers takes one LoadingViewModel from the
 * stored provider and hands it to injectViewModel, which writes the field directly.
 */
package com.lordavex.fast.simplevpnpro.ui.loading;

import javax.inject.Provider;

public final class LoadingFragment_MembersInjector implements dagger.MembersInjector<LoadingFragment> {
  private final Provider<LoadingViewModel> viewModelProvider;

  public LoadingFragment_MembersInjector(Provider<LoadingViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static dagger.MembersInjector<LoadingFragment> create(
      Provider<LoadingViewModel> viewModelProvider) {
    return new LoadingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LoadingFragment instance) {
    // The provider is asked once per call, so injecting the same fragment again replaces its view
    // model with whatever the provider returns next.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LoadingFragment instance, LoadingViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
