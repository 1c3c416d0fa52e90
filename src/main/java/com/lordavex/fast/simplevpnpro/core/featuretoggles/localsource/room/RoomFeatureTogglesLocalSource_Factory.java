/*
 * Builds RoomFeatureTogglesLocalSource from a FeatureToggleDao and a CoroutineDispatcher. get()
 * resolves both providers on each call, casts the results and passes them to newInstance, which
 * invokes the constructor. create() wraps the providers, and newInstance serves callers that
 * already hold both values.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RoomFeatureTogglesLocalSource_Factory implements Factory {
  private final Provider featureToggleDaoProvider;

  private final Provider ioDispatcherProvider;

  public RoomFeatureTogglesLocalSource_Factory(
      Provider featureToggleDaoProvider,
      Provider ioDispatcherProvider) {
    this.featureToggleDaoProvider = featureToggleDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoomFeatureTogglesLocalSource get() {
    // The dispatcher provider must yield a CoroutineDispatcher; any other type fails the cast
    // here.
    return newInstance((FeatureToggleDao) featureToggleDaoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static RoomFeatureTogglesLocalSource_Factory create(
      Provider featureToggleDaoProvider,
      Provider ioDispatcherProvider) {
    return new RoomFeatureTogglesLocalSource_Factory(featureToggleDaoProvider, ioDispatcherProvider);
  }

  public static RoomFeatureTogglesLocalSource newInstance(FeatureToggleDao featureToggleDao,
      CoroutineDispatcher ioDispatcher) {
    return new RoomFeatureTogglesLocalSource(featureToggleDao, ioDispatcher);
  }
}
