/*
 * Injects a HomeViewModel, taken from the home package, into the viewModel field of a
 * HomeConnectedFragment. injectMembers fetches it from the provider, and the static
 * injectViewModel assigns it.
 */
package com.lordavex.fast.simplevpnpro.ui.homeconnected;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeConnectedFragment_MembersInjector implements MembersInjector {
  private final Provider viewModelProvider;

  public HomeConnectedFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector create(
      Provider viewModelProvider) {
    return new HomeConnectedFragment_MembersInjector(viewModelProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((HomeConnectedFragment) instance);
  }

  public void injectMembers(HomeConnectedFragment instance) {
    // The provider is asked on every injection, so whether two fragments share one view model
    // depends only on what the provider returns.
    injectViewModel(instance, (HomeViewModel) viewModelProvider.get());
  }

  public static void injectViewModel(HomeConnectedFragment instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
