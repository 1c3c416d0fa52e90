/*
 * Gives a ConnectInfoFragment its ViewModelFactory, either from the stored provider through
 * injectMembers or passed in directly through injectViewModelFactory.
 */
package com.lordavex.fast.simplevpnpro.ui.connectinfo;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectInfoFragment_MembersInjector implements MembersInjector<ConnectInfoFragment> {
  /**
   * The fragment receives a factory rather than a ConnectInfoViewModel itself. Injection therefore
   * builds no view model; any view model comes later from whatever the fragment does with this
   * factory.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ConnectInfoFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConnectInfoFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ConnectInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConnectInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConnectInfoFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
