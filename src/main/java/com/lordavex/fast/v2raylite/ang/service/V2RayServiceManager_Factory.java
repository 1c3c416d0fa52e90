/*
 * Dagger factory that assembles a V2RayServiceManager from a Parser, a coroutine scope, an IO
 * dispatcher, a log service and a CompletableJob. Construction stores the five providers, and get
 * pulls one value from each, in parameter order. get then passes these values on to newInstance,
 * which is also usable without providers.
 */
package com.lordavex.fast.v2raylite.ang.service;

import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;

import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class V2RayServiceManager_Factory implements Factory<V2RayServiceManager> {
  private final Provider parserProvider;

  private final Provider scopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider logServiceProvider;

  private final Provider completedJobProvider;

  /**
   * The arguments must arrive in the order parser, scope, dispatcher, log service, job, because
   * get casts each field to the type at that position.
   */
  public V2RayServiceManager_Factory(Provider parserProvider,
      Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider logServiceProvider, Provider completedJobProvider) {
    this.parserProvider = parserProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.completedJobProvider = completedJobProvider;
  }

  @Override
  public V2RayServiceManager get() {
    // Each call reads every provider again, so the manager's job and scope come from whatever
    // those bindings hand out at that moment.
    return newInstance((Parser) parserProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (LogService) logServiceProvider.get(), (CompletableJob) completedJobProvider.get());
  }

  public static V2RayServiceManager_Factory create(Provider parserProvider,
      Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider logServiceProvider, Provider completedJobProvider) {
    return new V2RayServiceManager_Factory(parserProvider, scopeProvider, ioDispatcherProvider, logServiceProvider, completedJobProvider);
  }

  /**
   * Calling this directly skips Dagger and lets a caller supply its own dispatcher or job, for
   * example in a test.
   */
  public static V2RayServiceManager newInstance(Parser parser, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, LogService logService, CompletableJob completedJob) {
    return new V2RayServiceManager(parser, scope, ioDispatcher, logService, completedJob);
  }
}
