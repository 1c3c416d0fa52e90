/*
 * Hands out a new HotBufferImp on each get() or newInstance() call. create() always returns the
 * one factory object held by InstanceHolder, whatever T the caller names.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar;

import di.InstanceProvider;

public final class HotBufferImp_Factory<T> implements InstanceProvider {
  @Override
  public HotBufferImp<T> get() {
    return newInstance();
  }

  public static <T> HotBufferImp_Factory<T> create() {
    return InstanceHolder.getInstance();
  }

  public static <T> HotBufferImp<T> newInstance() {
    return new HotBufferImp<T>();
  }

  // Lazily holds the single shared factory instance.
  public static final class InstanceHolder {
    /**
     * A single raw-typed instance can serve every T because the factory has no fields.
     */
    private static final HotBufferImp_Factory INSTANCE = new HotBufferImp_Factory<>();

    private InstanceHolder() {}

    public static HotBufferImp_Factory getInstance() {
      return INSTANCE;
    }
  }
}
