package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Builds ThrottlingConfigRepository from four stored sources. The constructor only keeps them, so
 * none is read until get() runs.
 */
public final class ThrottlingConfigRepository_Factory implements c {
  private final a_2 remoteConfigRepositoryProvider;

  private final a_2 gsonProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  public ThrottlingConfigRepository_Factory(
      a_2 remoteConfigRepositoryProvider,
      a_2 gsonProvider, a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ThrottlingConfigRepository get() {
    // Each call returns a new repository. The cast targets must match what each source yields. The
    // order is remote config, Gson, scope, then dispatcher, mirroring the constructor.
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(), (Gson) gsonProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) ioDispatcherProvider.get());
  }

  public static ThrottlingConfigRepository_Factory create(
      a_2 remoteConfigRepositoryProvider,
      a_2 gsonProvider, a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    return new ThrottlingConfigRepository_Factory(remoteConfigRepositoryProvider, gsonProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from ready values, without the stored sources.
   */
  public static ThrottlingConfigRepository newInstance(
      RemoteConfigRepository remoteConfigRepository, Gson gson, c0_2 coroutineScope,
      y_2 ioDispatcher) {
    return new ThrottlingConfigRepository(remoteConfigRepository, gson, coroutineScope, ioDispatcher);
  }
}
