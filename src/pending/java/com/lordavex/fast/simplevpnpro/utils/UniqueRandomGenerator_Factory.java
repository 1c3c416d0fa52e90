/*
 * Dagger factory for UniqueRandomGenerator with no dependencies; each get returns a new generator,
 * while create returns one shared factory.
 */
package com.lordavex.fast.simplevpnpro.utils;

import dagger.internal.Factory;

public final class UniqueRandomGenerator_Factory implements Factory<UniqueRandomGenerator> {
  @Override
  public UniqueRandomGenerator get() {
    return newInstance();
  }

  public static UniqueRandomGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UniqueRandomGenerator newInstance() {
    return new UniqueRandomGenerator();
  }

  /**
   * The JVM creates the single factory when this holder is first accessed from create.
   */
  public static final class InstanceHolder {
    private static final UniqueRandomGenerator_Factory INSTANCE = new UniqueRandomGenerator_Factory();

    private InstanceHolder() {
    }
  }
}
