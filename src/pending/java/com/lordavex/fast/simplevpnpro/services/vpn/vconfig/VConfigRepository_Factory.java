package com.lordavex.fast.simplevpnpro.services.vpn.vconfig;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Builds a VConfigRepository from four providers. Every get() reads all four providers again, so
 * whether instances are shared depends on the providers alone.
 */
public final class VConfigRepository_Factory implements c<VConfigRepository> {
  private final a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<c0_2> coroutineScopeProvider;

  private final a_2<y_2> ioDispatcherProvider;

  public VConfigRepository_Factory(a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      a_2<Gson> gsonProvider, a_2<c0_2> coroutineScopeProvider,
      a_2<y_2> ioDispatcherProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VConfigRepository get() {
    // Arguments go to the constructor in a fixed order: remote config service, Gson, coroutine
    // scope, IO dispatcher.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static VConfigRepository_Factory create(
      a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      a_2<Gson> gsonProvider, a_2<c0_2> coroutineScopeProvider,
      a_2<y_2> ioDispatcherProvider) {
    return new VConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Static, so a repository can be built from plain values without any providers.
   */
  public static VConfigRepository newInstance(MultiSourceRemoteConfigRepository remoteConfigService,
      Gson gson, c0_2 coroutineScope, y_2 ioDispatcher) {
    return new VConfigRepository(remoteConfigService, gson, coroutineScope, ioDispatcher);
  }
}
