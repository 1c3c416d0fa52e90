/*
 * Builds AllowedOffersRepositoryImp objects from six dependencies: a log service, local and remote
 * offer sources, the default offers manager, a coroutine scope and a coroutine dispatcher. The
 * providers are stored at construction and resolved only when get() runs, so each call pulls
 * current values from them and passes them to newInstance in constructor order. create() builds
 * the factory and newInstance() builds the repository directly, with no factory object needed.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.AllowedOffersLocalSource;
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource.AllowedOffersRemoteSource;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AllowedOffersRepositoryImp_Factory implements Provider<AllowedOffersRepositoryImp> {
  /**
   * Each provider field stays unresolved until get(), so whether a dependency is shared or
   * recreated depends on the provider passed in, not on this class.
   */
  private final Provider<LogService> logServiceProvider;

  private final Provider<AllowedOffersLocalSource> localDataSourceProvider;

  private final Provider<AllowedOffersRemoteSource> remoteDataSourceProvider;

  private final Provider<DefaultAllowedOffersManager> defaultAllowedOffersManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AllowedOffersRepositoryImp_Factory(Provider<LogService> logServiceProvider,
      Provider<AllowedOffersLocalSource> localDataSourceProvider,
      Provider<AllowedOffersRemoteSource> remoteDataSourceProvider,
      Provider<DefaultAllowedOffersManager> defaultAllowedOffersManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.defaultAllowedOffersManagerProvider = defaultAllowedOffersManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AllowedOffersRepositoryImp get() {
    // Resolves all six providers in declaration order on every call, so each get() yields a new
    // repository.
    return newInstance(logServiceProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get(), defaultAllowedOffersManagerProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until the returned factory's get() is
   * called.
   */
  public static AllowedOffersRepositoryImp_Factory create(
      Provider<LogService> logServiceProvider,
      Provider<AllowedOffersLocalSource> localDataSourceProvider,
      Provider<AllowedOffersRemoteSource> remoteDataSourceProvider,
      Provider<DefaultAllowedOffersManager> defaultAllowedOffersManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AllowedOffersRepositoryImp_Factory(logServiceProvider, localDataSourceProvider, remoteDataSourceProvider, defaultAllowedOffersManagerProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Takes already-resolved values and calls the constructor directly, skipping the providers.
   */
  public static AllowedOffersRepositoryImp newInstance(LogService logService,
      AllowedOffersLocalSource localDataSource, AllowedOffersRemoteSource remoteDataSource,
      DefaultAllowedOffersManager defaultAllowedOffersManager, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher) {
    return new AllowedOffersRepositoryImp(logService, localDataSource, remoteDataSource, defaultAllowedOffersManager, coroutineScope, ioDispatcher);
  }
}
