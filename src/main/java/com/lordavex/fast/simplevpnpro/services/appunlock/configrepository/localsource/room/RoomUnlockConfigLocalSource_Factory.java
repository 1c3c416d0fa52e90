/*
 * Builds RoomUnlockConfigLocalSource from an UnlockConfigDao and an IO dispatcher. The get method
 * resolves both Providers on each call and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RoomUnlockConfigLocalSource_Factory implements Factory<RoomUnlockConfigLocalSource> {
  private final Provider<UnlockConfigDao> unlockConfigDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RoomUnlockConfigLocalSource_Factory(Provider<UnlockConfigDao> unlockConfigDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.unlockConfigDaoProvider = unlockConfigDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoomUnlockConfigLocalSource get() {
    // DAO first, then dispatcher. Each call yields a new local source, because nothing is cached
    // here.
    return newInstance(unlockConfigDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static RoomUnlockConfigLocalSource_Factory create(
      Provider<UnlockConfigDao> unlockConfigDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Only stores the Providers, so no DAO or dispatcher is resolved yet.
    return new RoomUnlockConfigLocalSource_Factory(unlockConfigDaoProvider, ioDispatcherProvider);
  }

  public static RoomUnlockConfigLocalSource newInstance(UnlockConfigDao unlockConfigDao,
      CoroutineDispatcher ioDispatcher) {
    // Usable without a graph, for example by passing a DAO and a test dispatcher directly.
    return new RoomUnlockConfigLocalSource(unlockConfigDao, ioDispatcher);
  }
}
