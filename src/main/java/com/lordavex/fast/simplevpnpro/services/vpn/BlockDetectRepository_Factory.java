/*
 * Creates BlockDetectRepository objects for Dagger from five providers: a remote config
 * repository, a Gson instance, a coroutine scope and two coroutine dispatchers. get resolves all
 * five on each call and passes them by position to newInstance, which runs the constructor. create
 * only wraps the providers and does no work itself.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

public final class BlockDetectRepository_Factory implements Factory<BlockDetectRepository> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Two providers share the CoroutineDispatcher type, so only their position tells them apart.
   * Swapping ioDispatcherProvider and defaultDispatcherProvider in the constructor or in get would
   * still compile, but the repository would get the wrong dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public BlockDetectRepository_Factory(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public BlockDetectRepository get() {
    // Every get call resolves all five providers again, so a costly Gson or config provider is
    // paid for on each call unless its binding is scoped.
    return newInstance(remoteConfigRepositoryProvider.get(), gsonProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static BlockDetectRepository_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new BlockDetectRepository_Factory(remoteConfigRepositoryProvider, gsonProvider, coroutineScopeProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static BlockDetectRepository newInstance(RemoteConfigRepository remoteConfigRepository,
      Gson gson, CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new BlockDetectRepository(remoteConfigRepository, gson, coroutineScope, ioDispatcher, defaultDispatcher);
  }
}
