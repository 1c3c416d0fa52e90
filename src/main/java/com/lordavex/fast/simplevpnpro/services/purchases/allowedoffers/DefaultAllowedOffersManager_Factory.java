/*
 * Supplies a new no-argument DefaultAllowedOffersManager on each get(), through one shared factory
 * object.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers;

import javax.inject.Provider;

public final class DefaultAllowedOffersManager_Factory implements Provider<DefaultAllowedOffersManager> {
  @Override
  public DefaultAllowedOffersManager get() {
    return newInstance();
  }

  public static DefaultAllowedOffersManager_Factory create() {
    // Returns the single factory held by InstanceHolder, which Java creates on first use of that
    // holder class.
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAllowedOffersManager newInstance() {
    return new DefaultAllowedOffersManager();
  }

  public static final class InstanceHolder {
    private static final DefaultAllowedOffersManager_Factory INSTANCE = new DefaultAllowedOffersManager_Factory();

    private InstanceHolder() {}
  }
}
