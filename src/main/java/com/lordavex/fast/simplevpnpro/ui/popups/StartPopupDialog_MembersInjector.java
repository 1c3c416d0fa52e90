/*
 * Fills the viewModelFactory field of a StartPopupDialog through Dagger's MembersInjector
 * contract. The provider is stored once, at construction. Each injectMembers call asks it for a
 * ViewModelFactory and writes that into the dialog, so whether dialogs share one factory depends
 * on what the provider returns.
 */
package com.lordavex.fast.simplevpnpro.ui.popups;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StartPopupDialog_MembersInjector implements MembersInjector<StartPopupDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StartPopupDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartPopupDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StartPopupDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartPopupDialog instance) {
    // injectViewModelFactory is static, so a caller holding a factory can set the field directly
    // without going through the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StartPopupDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
