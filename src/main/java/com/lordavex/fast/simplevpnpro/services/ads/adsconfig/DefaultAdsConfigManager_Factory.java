/*
 * Supplies DefaultAdsConfigManager objects, which need no dependencies, through one shared factory
 * instance.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig;

import dagger.internal.Factory;

public final class DefaultAdsConfigManager_Factory implements Factory<DefaultAdsConfigManager> {
  @Override
  public DefaultAdsConfigManager get() {
    return newInstance();
  }

  public static DefaultAdsConfigManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAdsConfigManager newInstance() {
    return new DefaultAdsConfigManager();
  }

  /**
   * Holds the single factory, which the JVM initializes on the first create() call, yet get()
   * still builds a new manager every time.
   */
  public static final class InstanceHolder {
    private static final DefaultAdsConfigManager_Factory INSTANCE = new DefaultAdsConfigManager_Factory();

    private InstanceHolder() {}
  }
}
