/*
 * Dagger factory for BaseServiceMediatorImpl with no dependencies: get and newInstance both
 * construct a new object on each call, and create reuses one factory.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific;

import dagger.internal.Factory;

public final class BaseServiceMediatorImpl_Factory implements Factory<BaseServiceMediatorImpl> {
  @Override
  public BaseServiceMediatorImpl get() {
    return newInstance();
  }

  public static BaseServiceMediatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseServiceMediatorImpl newInstance() {
    return new BaseServiceMediatorImpl();
  }

  /**
   * The factory object is created once, when this holder class is first initialized through
   * create.
   */
  public static final class InstanceHolder {
    private static final BaseServiceMediatorImpl_Factory INSTANCE = new BaseServiceMediatorImpl_Factory();

    private InstanceHolder() {
    }
  }
}
