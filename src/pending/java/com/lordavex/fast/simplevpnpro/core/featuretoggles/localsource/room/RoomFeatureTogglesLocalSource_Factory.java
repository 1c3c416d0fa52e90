package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room;

import hh.a_2;

import kotlinx.coroutines.CoroutineDispatcher;

import uf.c;

/**
 * Each get() builds a new RoomFeatureTogglesLocalSource with the DAO and dispatcher fetched at
 * that moment.
 */
public final class RoomFeatureTogglesLocalSource_Factory implements c {
  private final a_2 featureToggleDaoProvider;

  private final a_2 ioDispatcherProvider;

  public RoomFeatureTogglesLocalSource_Factory(
      a_2 featureToggleDaoProvider,
      a_2 ioDispatcherProvider) {
    this.featureToggleDaoProvider = featureToggleDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoomFeatureTogglesLocalSource get() {
    // The first held object must yield a FeatureToggleDao and the second a CoroutineDispatcher, or
    // the cast throws here.
    return newInstance((FeatureToggleDao) featureToggleDaoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static RoomFeatureTogglesLocalSource_Factory create(
      a_2 featureToggleDaoProvider,
      a_2 ioDispatcherProvider) {
    return new RoomFeatureTogglesLocalSource_Factory(featureToggleDaoProvider, ioDispatcherProvider);
  }

  public static RoomFeatureTogglesLocalSource newInstance(FeatureToggleDao featureToggleDao,
      CoroutineDispatcher ioDispatcher) {
    return new RoomFeatureTogglesLocalSource(featureToggleDao, ioDispatcher);
  }
}
