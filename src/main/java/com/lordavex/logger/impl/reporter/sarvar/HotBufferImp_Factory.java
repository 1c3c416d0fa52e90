/*
 * Supplies HotBufferImp objects, which take no dependencies. create() returns one shared factory
 * kept in InstanceHolder, while each get() or newInstance() call constructs a fresh buffer.
 */
package com.lordavex.logger.impl.reporter.sarvar;

import dagger.internal.Factory;

public final class HotBufferImp_Factory<T> implements Factory {
  @Override
  public HotBufferImp<T> get() {
    return newInstance();
  }

  public static <T> HotBufferImp_Factory<T> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <T> HotBufferImp<T> newInstance() {
    return new HotBufferImp<T>();
  }

  public static final class InstanceHolder {
    /**
     * Java erases the type parameter, so this single untyped instance serves callers of create()
     * for every T.
     */
    private static final HotBufferImp_Factory INSTANCE = new HotBufferImp_Factory<>();

    private InstanceHolder() {
    }
  }
}
