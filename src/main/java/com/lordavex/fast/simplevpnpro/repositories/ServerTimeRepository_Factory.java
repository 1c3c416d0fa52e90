/*
 * Produces ServerTimeRepository objects from a RetrofitFabric, a LogService and an IO coroutine
 * dispatcher. get() reads each provider in that order and passes the values to newInstance. create
 * builds a new factory around the three providers.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new ServerTimeRepository on every get(); the graph keeps one per activity component.
 */
public final class ServerTimeRepository_Factory implements Factory<ServerTimeRepository> {
  private final Provider<RetrofitFabric> fabricProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The dispatcher provider is handed straight to the repository, which receives its IO dispatcher
   * this way.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ServerTimeRepository_Factory(Provider<RetrofitFabric> fabricProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.fabricProvider = fabricProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ServerTimeRepository get() {
    // All three providers are read again on every call, so each repository gets whatever they
    // return at that moment.
    return newInstance(fabricProvider.get(), logServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static ServerTimeRepository_Factory create(Provider<RetrofitFabric> fabricProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ServerTimeRepository_Factory(fabricProvider, logServiceProvider, ioDispatcherProvider);
  }

  public static ServerTimeRepository newInstance(RetrofitFabric fabric, LogService logService,
      CoroutineDispatcher ioDispatcher) {
    // Builds one repository from values already in hand.
    return new ServerTimeRepository(fabric, logService, ioDispatcher);
  }
}
