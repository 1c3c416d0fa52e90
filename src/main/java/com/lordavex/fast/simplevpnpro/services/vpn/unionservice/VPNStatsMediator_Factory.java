/*
 * Supplies VPNStatsMediator objects to Dagger: get() builds a new mediator through newInstance on
 * every call, while create() hands out one shared factory.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VPNStatsMediator_Factory implements Factory<VPNStatsMediator> {
  @Override
  public VPNStatsMediator get() {
    return newInstance();
  }

  public static VPNStatsMediator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VPNStatsMediator newInstance() {
    return new VPNStatsMediator();
  }

  // Holds the single factory, which the JVM creates only on first use of create().
  public static final class InstanceHolder {
    private static final VPNStatsMediator_Factory INSTANCE = new VPNStatsMediator_Factory();

    private InstanceHolder() {
    }
  }
}
