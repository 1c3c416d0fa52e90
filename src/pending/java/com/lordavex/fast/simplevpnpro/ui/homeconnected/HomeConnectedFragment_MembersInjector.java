package com.lordavex.fast.simplevpnpro.ui.homeconnected;

import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel;

/**
 * Sets the shared HomeViewModel on an already created HomeConnectedFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeConnectedFragment_MembersInjector implements X7.a_2 {
  private final M8.a_2 viewModelProvider;

  public HomeConnectedFragment_MembersInjector(M8.a_2 viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static X7.a_2 create(
      M8.a_2 viewModelProvider) {
    return new HomeConnectedFragment_MembersInjector(viewModelProvider);
  }

  public void injectMembers(Object instance) {
    // Non-HomeConnectedFragment instances throw ClassCastException.
    injectMembers((HomeConnectedFragment) instance);
  }

  public void injectMembers(HomeConnectedFragment instance) {
    injectViewModel(instance, (HomeViewModel) viewModelProvider.get());
  }

  public static void injectViewModel(HomeConnectedFragment instance, HomeViewModel viewModel) {
    // Direct field write, so the field must stay visible here.
    instance.viewModel = viewModel;
  }
}
