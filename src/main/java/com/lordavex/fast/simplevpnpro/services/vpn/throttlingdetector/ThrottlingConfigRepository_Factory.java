/*
 * Produces ThrottlingConfigRepository objects for Dagger from four Provider sources: a remote
 * config repository, a Gson instance, a coroutine scope and an I/O dispatcher. get() reads each
 * source on every call and hands the values in that order to newInstance, which calls the
 * constructor. create() builds the factory from the same four sources.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

public final class ThrottlingConfigRepository_Factory implements Factory {
  private final Provider remoteConfigRepositoryProvider;

  private final Provider gsonProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  public ThrottlingConfigRepository_Factory(
      Provider remoteConfigRepositoryProvider,
      Provider gsonProvider, Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ThrottlingConfigRepository get() {
    // No instance is kept, so every get() builds a distinct repository from fresh Provider reads.
    // Each cast relies on its Provider returning the named type, or ClassCastException is thrown
    // here.
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(), (Gson) gsonProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static ThrottlingConfigRepository_Factory create(
      Provider remoteConfigRepositoryProvider,
      Provider gsonProvider, Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    return new ThrottlingConfigRepository_Factory(remoteConfigRepositoryProvider, gsonProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Arguments map one-to-one onto the constructor's parameters by position, with the scope third
   * and the dispatcher fourth.
   */
  public static ThrottlingConfigRepository newInstance(
      RemoteConfigRepository remoteConfigRepository, Gson gson, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher) {
    return new ThrottlingConfigRepository(remoteConfigRepository, gson, coroutineScope, ioDispatcher);
  }
}
