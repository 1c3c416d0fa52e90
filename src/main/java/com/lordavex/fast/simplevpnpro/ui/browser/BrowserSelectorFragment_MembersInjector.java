/*
 * Sets the viewModel field of a BrowserSelectorFragment, either to a BrowserSelectorModel from the
 * stored provider (through injectMembers) or to a model the caller passes to the static
 * injectViewModel.
 */
package com.lordavex.fast.simplevpnpro.ui.browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserSelectorFragment_MembersInjector implements MembersInjector<BrowserSelectorFragment> {
  private final Provider<BrowserSelectorModel> viewModelProvider;

  public BrowserSelectorFragment_MembersInjector(
      Provider<BrowserSelectorModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BrowserSelectorFragment> create(
      Provider<BrowserSelectorModel> viewModelProvider) {
    return new BrowserSelectorFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BrowserSelectorFragment instance) {
    // The fragment's model is whatever this provider returns at injection time, so its lifetime
    // follows the provider's binding.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(BrowserSelectorFragment instance,
      BrowserSelectorModel viewModel) {
    instance.viewModel = viewModel;
  }
}
