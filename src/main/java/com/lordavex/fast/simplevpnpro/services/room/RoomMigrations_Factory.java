/*
 * A Dagger factory for RoomMigrations. One shared factory, held lazily in InstanceHolder, hands
 * out RoomMigrations objects.
 */
package com.lordavex.fast.simplevpnpro.services.room;

import dagger.internal.Factory;

public final class RoomMigrations_Factory implements Factory<RoomMigrations> {
  public static RoomMigrations_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoomMigrations newInstance() {
    return new RoomMigrations();
  }

  @Override
  public RoomMigrations get() {
    // Nothing is cached, so each call builds a new RoomMigrations.
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final RoomMigrations_Factory INSTANCE = new RoomMigrations_Factory();

    private InstanceHolder() {
    }
  }
}
