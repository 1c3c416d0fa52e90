package com.lordavex.fast.v2raylite.ang.service;

import com.lordavex.logger.api.LogService;

import dagger.internal.Factory;

import hh.a_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import qk.i1_2;

/**
 * Five providers are read on every get(), in constructor order: parser, scope, IO dispatcher, log
 * service, completed job.
 */
public final class V2RayServiceManager_Factory implements Factory<V2RayServiceManager> {
  private final a_2 parserProvider;

  private final a_2 scopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 logServiceProvider;

  private final a_2 completedJobProvider;

  public V2RayServiceManager_Factory(a_2 parserProvider,
      a_2 scopeProvider,
      a_2 ioDispatcherProvider,
      a_2 logServiceProvider, a_2 completedJobProvider) {
    this.parserProvider = parserProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.completedJobProvider = completedJobProvider;
  }

  @Override
  public V2RayServiceManager get() {
    // Each call builds a new manager. A provider that supplies the wrong type fails with
    // ClassCastException at this call, not in create().
    return newInstance((Parser) parserProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (LogService) logServiceProvider.get(), (i1_2) completedJobProvider.get());
  }

  public static V2RayServiceManager_Factory create(a_2 parserProvider,
      a_2 scopeProvider,
      a_2 ioDispatcherProvider,
      a_2 logServiceProvider, a_2 completedJobProvider) {
    return new V2RayServiceManager_Factory(parserProvider, scopeProvider, ioDispatcherProvider, logServiceProvider, completedJobProvider);
  }

  public static V2RayServiceManager newInstance(Parser parser, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, LogService logService, i1_2 completedJob) {
    return new V2RayServiceManager(parser, scope, ioDispatcher, logService, completedJob);
  }
}
