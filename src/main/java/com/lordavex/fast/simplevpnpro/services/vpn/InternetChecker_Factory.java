/*
 * Produces InternetChecker objects, which need no dependencies. create always returns the one
 * shared factory held in InstanceHolder, while get builds a new checker on every call.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;

public final class InternetChecker_Factory implements Factory<InternetChecker> {
  @Override
  public InternetChecker get() {
    return newInstance();
  }

  public static InternetChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InternetChecker newInstance() {
    return new InternetChecker();
  }

  public static final class InstanceHolder {
    private static final InternetChecker_Factory INSTANCE = new InternetChecker_Factory();

    private InstanceHolder() {
    }
  }
}
