/*
 * Creates FeatureTogglesRepositoryThroughoutCache objects from five dependencies: a log service, a
 * local and a remote feature-toggle source, a coroutine scope and an IO dispatcher. get() resolves
 * each provider and delegates to newInstance, so injection through the graph and direct
 * construction share one constructor call. create() only stores the providers.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles;

import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.FeatureTogglesLocalSource;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.FeatureTogglesRemoteSource;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class FeatureTogglesRepositoryThroughoutCache_Factory implements Factory {
  private final Provider logServiceProvider;

  private final Provider localSourceProvider;

  private final Provider remoteSourceProvider;

  /**
   * This provider yields the CoroutineScope passed as the supervisorScope argument, which is
   * separate from the dispatcher in ioDispatcherProvider. Swapping the two providers would fail at
   * the casts in get().
   */
  private final Provider supervisorScopeProvider;

  private final Provider ioDispatcherProvider;

  public FeatureTogglesRepositoryThroughoutCache_Factory(Provider logServiceProvider,
      Provider localSourceProvider,
      Provider remoteSourceProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FeatureTogglesRepositoryThroughoutCache get() {
    // Each provider is called afresh on every get(). The argument order is the constructor's
    // order, so adding or reordering a constructor parameter means editing this line, create and
    // newInstance together.
    return newInstance((LogService) logServiceProvider.get(), (FeatureTogglesLocalSource) localSourceProvider.get(), (FeatureTogglesRemoteSource) remoteSourceProvider.get(), (CoroutineScope) supervisorScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static FeatureTogglesRepositoryThroughoutCache_Factory create(
      Provider logServiceProvider, Provider localSourceProvider,
      Provider remoteSourceProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider) {
    return new FeatureTogglesRepositoryThroughoutCache_Factory(logServiceProvider, localSourceProvider, remoteSourceProvider, supervisorScopeProvider, ioDispatcherProvider);
  }

  public static FeatureTogglesRepositoryThroughoutCache newInstance(LogService logService,
      FeatureTogglesLocalSource localSource, FeatureTogglesRemoteSource remoteSource,
      CoroutineScope supervisorScope, CoroutineDispatcher ioDispatcher) {
    return new FeatureTogglesRepositoryThroughoutCache(logService, localSource, remoteSource, supervisorScope, ioDispatcher);
  }
}
