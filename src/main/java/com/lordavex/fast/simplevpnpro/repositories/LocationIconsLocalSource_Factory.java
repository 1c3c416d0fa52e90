package com.lordavex.fast.simplevpnpro.repositories;

import dagger.internal.Factory;

/**
 * LocationIconsLocalSource has no dependencies, so one shared factory instance serves every
 * request, and each get() builds a new source.
 */
public final class LocationIconsLocalSource_Factory implements Factory<LocationIconsLocalSource> {
  @Override
  public LocationIconsLocalSource get() {
    return newInstance();
  }

  public static LocationIconsLocalSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationIconsLocalSource newInstance() {
    return new LocationIconsLocalSource();
  }

  private static final class InstanceHolder {
    private static final LocationIconsLocalSource_Factory INSTANCE = new LocationIconsLocalSource_Factory();
  }
}
