/*
 * Dagger members injector that fills the factory field of a SubscriptionFragment: injectMembers
 * asks the stored provider for a ViewModelFactory and hands it to the static injectFactory, which
 * writes the field directly.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public SubscriptionFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new SubscriptionFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // The provider is queried on every call, so whether fragments share one factory depends on how
    // the ViewModelFactory binding is scoped.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SubscriptionFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
