/*
 * Sets a PopapBarFragment's viewModel field from a single Dagger provider. injectMembers fetches
 * one value and assigns it directly, so the fragment receives whatever instance the provider
 * yields, new or shared according to its binding.
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopapBarFragment_MembersInjector implements MembersInjector {
  private final Provider viewModelProvider;

  public PopapBarFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector create(
      Provider viewModelProvider) {
    return new PopapBarFragment_MembersInjector(viewModelProvider);
  }

  /**
   * Non-fragment arguments throw ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PopapBarFragment) instance);
  }

  public void injectMembers(PopapBarFragment instance) {
    injectViewModel(instance, (PopapBarViewModel) viewModelProvider.get());
  }

  public static void injectViewModel(PopapBarFragment instance, PopapBarViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
