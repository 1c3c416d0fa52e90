/*
 * Supplies a SubscriptionWebservice through NetworkModule.provideSubscriptionWebservice2, which
 * takes no inputs, so this factory holds only the module. Each get() goes through the static
 * helper, which calls the module again and rejects a null result.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice;

import dagger.internal.Factory;

public final class NetworkModule_ProvideSubscriptionWebservice2Factory implements Factory<SubscriptionWebservice> {
  private final NetworkModule module;

  public NetworkModule_ProvideSubscriptionWebservice2Factory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionWebservice get() {
    return provideSubscriptionWebservice2(module);
  }

  public static NetworkModule_ProvideSubscriptionWebservice2Factory create(NetworkModule module) {
    return new NetworkModule_ProvideSubscriptionWebservice2Factory(module);
  }

  public static SubscriptionWebservice provideSubscriptionWebservice2(NetworkModule instance) {
    SubscriptionWebservice webservice = instance.provideSubscriptionWebservice2();
    // A NullPointerException here means the module returned null.
    Preconditions.checkNotNullFromProvides(webservice);
    return webservice;
  }
}
