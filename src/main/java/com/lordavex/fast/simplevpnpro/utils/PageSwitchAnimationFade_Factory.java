/*
 * Dagger factory for PageSwitchAnimationFade, which needs no dependencies; get builds a fresh
 * instance on each call, while create returns one shared factory.
 */
package com.lordavex.fast.simplevpnpro.utils;

import dagger.internal.Factory;

public final class PageSwitchAnimationFade_Factory implements Factory<PageSwitchAnimationFade> {
  @Override
  public PageSwitchAnimationFade get() {
    return newInstance();
  }

  public static PageSwitchAnimationFade_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageSwitchAnimationFade newInstance() {
    return new PageSwitchAnimationFade();
  }

  /**
   * The nested holder keeps the single factory, built by the JVM when create first touches this
   * class.
   */
  public static final class InstanceHolder {
    private static final PageSwitchAnimationFade_Factory INSTANCE = new PageSwitchAnimationFade_Factory();

    private InstanceHolder() {
    }
  }
}
