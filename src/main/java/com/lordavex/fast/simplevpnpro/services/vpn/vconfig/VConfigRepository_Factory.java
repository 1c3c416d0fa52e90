/*
 * Builds VConfigRepository instances for Dagger. get() pulls one value from each of the four
 * stored providers and passes them to newInstance, which calls the constructor. The order is
 * remote config repository, Gson, coroutine scope, then IO dispatcher. create() wraps four
 * providers in a factory. newInstance lets callers that already hold the four values build a
 * repository without any providers.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.vconfig;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

public final class VConfigRepository_Factory implements Factory<VConfigRepository> {
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VConfigRepository_Factory(Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VConfigRepository get() {
    // Each call asks every provider again, so whether instances are shared depends on how the
    // providers are scoped, not on this factory.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static VConfigRepository_Factory create(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  public static VConfigRepository newInstance(MultiSourceRemoteConfigRepository remoteConfigService,
      Gson gson, CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher) {
    // The argument order must match the VConfigRepository constructor, because get() builds every
    // instance through this one method.
    return new VConfigRepository(remoteConfigService, gson, coroutineScope, ioDispatcher);
  }
}
