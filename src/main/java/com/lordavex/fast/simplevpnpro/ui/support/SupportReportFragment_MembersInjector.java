/*
 * Dagger members injector for SupportReportFragment that sets its viewModelFactory field.
 * injectMembers resolves the provider on each call and delegates to the static
 * injectViewModelFactory, which can also be called on its own to assign a factory that is already
 * built.
 */
package com.lordavex.fast.simplevpnpro.ui.support;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SupportReportFragment_MembersInjector implements MembersInjector<SupportReportFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SupportReportFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupportReportFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SupportReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupportReportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SupportReportFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so the field must not be private and must be reachable from
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
