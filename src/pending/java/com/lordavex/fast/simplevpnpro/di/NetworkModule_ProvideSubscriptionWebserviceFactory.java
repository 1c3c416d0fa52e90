/*
 * Adapts NetworkModule's provideSubscriptionWebservice method into a Dagger factory. create()
 * wraps a given module, and each get() asks that module again for a SubscriptionWebservice through
 * the static helper, so whether the same instance comes back depends on the module.
 */
package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSubscriptionWebserviceFactory implements Factory<SubscriptionWebservice> {
  /**
   * The module is kept rather than the webservice, so every get() calls into it anew.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideSubscriptionWebserviceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionWebservice get() {
    return provideSubscriptionWebservice(module);
  }

  public static NetworkModule_ProvideSubscriptionWebserviceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSubscriptionWebserviceFactory(module);
  }

  /**
   * Both get() and outside callers go through this static method, so the result always passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SubscriptionWebservice provideSubscriptionWebservice(NetworkModule instance) {
    SubscriptionWebservice webservice = instance.provideSubscriptionWebservice();
    Preconditions.checkNotNullFromProvides(webservice);
    return webservice;
  }
}
