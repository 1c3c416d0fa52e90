/*
 * Builds UnlockConfigRepositoryThroughoutCache from a remote config source, a local config source,
 * a supervisor coroutine scope, an IO dispatcher and a logger. The get method resolves all five
 * Providers on each call and passes them to newInstance. That method calls the constructor in the
 * same fixed order. The static create only wraps the Providers.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository;

import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.UnlockConfigLocalSource;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.UnlockConfigRemoteSource;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class UnlockConfigRepositoryThroughoutCache_Factory implements Factory<UnlockConfigRepositoryThroughoutCache> {
  private final Provider<UnlockConfigRemoteSource> remoteSourceProvider;

  private final Provider<UnlockConfigLocalSource> localSourceProvider;

  /**
   * Typed as a plain CoroutineScope, so nothing here enforces that the injected scope is actually
   * supervised.
   */
  private final Provider<CoroutineScope> supervisorScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  public UnlockConfigRepositoryThroughoutCache_Factory(
      Provider<UnlockConfigRemoteSource> remoteSourceProvider,
      Provider<UnlockConfigLocalSource> localSourceProvider,
      Provider<CoroutineScope> supervisorScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public UnlockConfigRepositoryThroughoutCache get() {
    // Each call resolves every Provider and builds a new repository, and this factory caches
    // nothing.
    return newInstance(remoteSourceProvider.get(), localSourceProvider.get(), supervisorScopeProvider.get(), ioDispatcherProvider.get(), logServiceProvider.get());
  }

  public static UnlockConfigRepositoryThroughoutCache_Factory create(
      Provider<UnlockConfigRemoteSource> remoteSourceProvider,
      Provider<UnlockConfigLocalSource> localSourceProvider,
      Provider<CoroutineScope> supervisorScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LogService> logServiceProvider) {
    // Construction of the factory is cheap: no source, scope or logger is created until get runs.
    return new UnlockConfigRepositoryThroughoutCache_Factory(remoteSourceProvider, localSourceProvider, supervisorScopeProvider, ioDispatcherProvider, logServiceProvider);
  }

  public static UnlockConfigRepositoryThroughoutCache newInstance(
      UnlockConfigRemoteSource remoteSource, UnlockConfigLocalSource localSource,
      CoroutineScope supervisorScope, CoroutineDispatcher ioDispatcher,
      LogService logService) {
    // Remote source comes first and local source second, matching the constructor. A mix-up of the
    // two would not compile, since their types differ.
    return new UnlockConfigRepositoryThroughoutCache(remoteSource, localSource, supervisorScope, ioDispatcher, logService);
  }
}
