/*
 * Produces GdContentDecoder objects, which take no dependencies. One factory is shared through
 * InstanceHolder, but each get() still builds a new decoder.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd;

import M8.a_2;

public final class GdContentDecoder_Factory implements a_2 {
  @Override
  public GdContentDecoder get() {
    return newInstance();
  }

  public static GdContentDecoder_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GdContentDecoder newInstance() {
    return new GdContentDecoder();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, on the first getInstance
   * call, and the JVM runs that initialization once.
   */
  public static final class InstanceHolder {
    private static final GdContentDecoder_Factory INSTANCE = new GdContentDecoder_Factory();

    private InstanceHolder() {}

    public static GdContentDecoder_Factory getInstance() {
      return INSTANCE;
    }
  }
}
