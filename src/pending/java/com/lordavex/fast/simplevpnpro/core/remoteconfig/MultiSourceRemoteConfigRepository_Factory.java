/*
 * Builds a MultiSourceRemoteConfigRepository from eight values, one for each constructor
 * parameter. The factory keeps one a_2 per dependency and resolves none of them until get() runs.
 * get() then calls get() on each in the order they are declared, casts the results to the expected
 * types and passes them to newInstance, which calls the constructor. create and the public
 * constructor only store the a_2 references. Each get() call yields a new repository.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig;

import com.google.gson.Gson;
import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource;

import java.util.Map;

import M8.a_2;
import pa.A_2;
import pa.w_2;

public final class MultiSourceRemoteConfigRepository_Factory implements a_2 {
  private final a_2 selfConfigProvider;

  private final a_2 sourcesProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 gsonProvider;

  private final a_2 logServiceProvider;

  private final a_2 extraSourcePathCashProvider;

  private final a_2 configsRowTextsCashProvider;

  /**
   * All eight parameters share the type a_2, so the compiler cannot catch two swapped arguments. A
   * swap shows up only in get(), as a ClassCastException from one of the casts, or goes unnoticed
   * if both values have the same type.
   */
  public MultiSourceRemoteConfigRepository_Factory(a_2 selfConfigProvider,
      a_2 sourcesProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider, a_2 gsonProvider,
      a_2 logServiceProvider,
      a_2 extraSourcePathCashProvider,
      a_2 configsRowTextsCashProvider) {
    this.selfConfigProvider = selfConfigProvider;
    this.sourcesProvider = sourcesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.gsonProvider = gsonProvider;
    this.logServiceProvider = logServiceProvider;
    this.extraSourcePathCashProvider = extraSourcePathCashProvider;
    this.configsRowTextsCashProvider = configsRowTextsCashProvider;
  }

  @Override
  public MultiSourceRemoteConfigRepository get() {
    // The cast to a raw Map is unchecked: the keys and values are not checked here against
    // ConfigSourceTypes and RemoteConfigRepository, so a mismatch surfaces only where entries are
    // read.
    return newInstance((FirebaseSource) selfConfigProvider.get(), (Map) sourcesProvider.get(), (A_2) coroutineScopeProvider.get(), (w_2) defaultDispatcherProvider.get(), (Gson) gsonProvider.get(), (LogService) logServiceProvider.get(), (ExtraSourcePathCash) extraSourcePathCashProvider.get(), (ConfigsRowTextsCash) configsRowTextsCashProvider.get());
  }

  public static MultiSourceRemoteConfigRepository_Factory create(
      a_2 selfConfigProvider,
      a_2 sourcesProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider, a_2 gsonProvider,
      a_2 logServiceProvider,
      a_2 extraSourcePathCashProvider,
      a_2 configsRowTextsCashProvider) {
    return new MultiSourceRemoteConfigRepository_Factory(selfConfigProvider, sourcesProvider, coroutineScopeProvider, defaultDispatcherProvider, gsonProvider, logServiceProvider, extraSourcePathCashProvider, configsRowTextsCashProvider);
  }

  public static MultiSourceRemoteConfigRepository newInstance(FirebaseSource selfConfig,
      Map<ConfigSourceTypes, RemoteConfigRepository> sources, A_2 coroutineScope,
      w_2 defaultDispatcher, Gson gson, LogService logService,
      ExtraSourcePathCash extraSourcePathCash, ConfigsRowTextsCash configsRowTextsCash) {
    return new MultiSourceRemoteConfigRepository(selfConfig, sources, coroutineScope, defaultDispatcher, gson, logService, extraSourcePathCash, configsRowTextsCash);
  }
}
