/*
 * Builds MultiSourceRemoteConfigRepository objects for dependency injection. The inputs are a
 * FirebaseSource, a map from ConfigSourceTypes to RemoteConfigRepository, a coroutine scope, a
 * default dispatcher, a Gson instance and BuildInfo. Each get() pulls all six values from their
 * providers in constructor order and passes them through newInstance, so each call creates a
 * separate repository. create and the public constructor only store the providers and fetch
 * nothing.
 */
package com.lordavex.remote_config.impl;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.remote_config.api.ConfigSourceTypes;
import com.lordavex.remote_config.api.RemoteConfigRepository;
import com.lordavex.remote_config.impl.fb.FirebaseSource;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

public final class MultiSourceRemoteConfigRepository_Factory implements Factory {
  private final Provider selfConfigProvider;

  /**
   * Must yield a Map keyed by ConfigSourceTypes with RemoteConfigRepository values. Only the Map
   * type is checked when get() casts it.
   */
  private final Provider sourcesProvider;

  private final Provider coroutineScopeProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider gsonProvider;

  private final Provider buildInfoProvider;

  public MultiSourceRemoteConfigRepository_Factory(Provider selfConfigProvider,
      Provider sourcesProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider, Provider gsonProvider,
      Provider buildInfoProvider) {
    this.selfConfigProvider = selfConfigProvider;
    this.sourcesProvider = sourcesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.gsonProvider = gsonProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public MultiSourceRemoteConfigRepository get() {
    // The untyped Map cast passes any Map. A map holding entries of other types is not detected
    // here, only later when its keys or values are used as the declared types.
    return newInstance((FirebaseSource) selfConfigProvider.get(), (Map) sourcesProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (Gson) gsonProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  public static MultiSourceRemoteConfigRepository_Factory create(
      Provider selfConfigProvider,
      Provider sourcesProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider, Provider gsonProvider,
      Provider buildInfoProvider) {
    return new MultiSourceRemoteConfigRepository_Factory(selfConfigProvider, sourcesProvider, coroutineScopeProvider, defaultDispatcherProvider, gsonProvider, buildInfoProvider);
  }

  /**
   * selfConfig is the FirebaseSource, kept separate from the sources map. Its position, first,
   * must match the constructor's.
   */
  public static MultiSourceRemoteConfigRepository newInstance(FirebaseSource selfConfig,
      Map<ConfigSourceTypes, RemoteConfigRepository> sources, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher, Gson gson, BuildInfo buildInfo) {
    return new MultiSourceRemoteConfigRepository(selfConfig, sources, coroutineScope, defaultDispatcher, gson, buildInfo);
  }
}
