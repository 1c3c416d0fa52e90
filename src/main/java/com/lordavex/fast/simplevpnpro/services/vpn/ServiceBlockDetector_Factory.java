/*
 * Creates ServiceBlockDetector objects for Dagger by wiring a log service, the block-detect
 * repository, a coroutine scope and a dispatcher into its constructor. get resolves all four
 * providers on each call and passes them to newInstance, while create only stores the providers.
 * The repository comes through its own provider. If that provider builds a new
 * BlockDetectRepository per get, each detector made here also gets a new repository unless that
 * binding is scoped.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.logger.api.LogService;

public final class ServiceBlockDetector_Factory implements Factory<ServiceBlockDetector> {
  private final Provider<LogService> logServiceProvider;

  /**
   * Despite the field name, this supplies the BlockDetectRepository, not a remote config
   * repository directly.
   */
  private final Provider<BlockDetectRepository> configRepositoryProvider;

  private final Provider<CoroutineScope> corScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ServiceBlockDetector_Factory(Provider<LogService> logServiceProvider,
      Provider<BlockDetectRepository> configRepositoryProvider,
      Provider<CoroutineScope> corScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.logServiceProvider = logServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.corScopeProvider = corScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ServiceBlockDetector get() {
    return newInstance(logServiceProvider.get(), configRepositoryProvider.get(), corScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static ServiceBlockDetector_Factory create(Provider<LogService> logServiceProvider,
      Provider<BlockDetectRepository> configRepositoryProvider,
      Provider<CoroutineScope> corScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ServiceBlockDetector_Factory(logServiceProvider, configRepositoryProvider, corScopeProvider, defaultDispatcherProvider);
  }

  public static ServiceBlockDetector newInstance(LogService logService,
      BlockDetectRepository configRepository, CoroutineScope corScope,
      CoroutineDispatcher defaultDispatcher) {
    return new ServiceBlockDetector(logService, configRepository, corScope, defaultDispatcher);
  }
}
