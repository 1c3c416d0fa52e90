/*
 * Hands out InterstitialCallbackMediator objects, which take no dependencies, through a single
 * lazily created factory.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial;

import dagger.internal.Factory;

public final class InterstitialCallbackMediator_Factory implements Factory<InterstitialCallbackMediator> {
  @Override
  public InterstitialCallbackMediator get() {
    return newInstance();
  }

  /**
   * Returns the shared factory; get() and newInstance() still build a separate mediator each time.
   */
  public static InterstitialCallbackMediator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InterstitialCallbackMediator newInstance() {
    return new InterstitialCallbackMediator();
  }

  public static final class InstanceHolder {
    private static final InterstitialCallbackMediator_Factory INSTANCE = new InterstitialCallbackMediator_Factory();

    private InstanceHolder() {}
  }
}
