/*
 * Dagger factory for BuildInfoImpl with no dependencies; each get returns a new instance, and
 * create always hands out the same factory.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific;

import dagger.internal.Factory;

public final class BuildInfoImpl_Factory implements Factory<BuildInfoImpl> {
  @Override
  public BuildInfoImpl get() {
    return newInstance();
  }

  public static BuildInfoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildInfoImpl newInstance() {
    return new BuildInfoImpl();
  }

  /**
   * The JVM initializes this holder, and so the shared factory, on first access.
   */
  public static final class InstanceHolder {
    private static final BuildInfoImpl_Factory INSTANCE = new BuildInfoImpl_Factory();

    private InstanceHolder() {
    }
  }
}
