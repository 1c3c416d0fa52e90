/*
 * Dagger factory for LoggerFeaturesRepository. It wires a RemoteConfigRepository, a coroutine
 * scope and a default dispatcher into the repository's constructor. The three providers are stored
 * at construction, and get resolves each one afresh before delegating to newInstance.
 */
package com.lordavex.logger.impl;

import com.lordavex.remote_config.api.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LoggerFeaturesRepository_Factory implements Factory<LoggerFeaturesRepository> {
  private final Provider configRepositoryProvider;

  private final Provider coroutineScopeProvider;

  private final Provider defaultDispatcherProvider;

  /**
   * Argument order matters: config repository, scope, dispatcher, matching the casts in get.
   */
  public LoggerFeaturesRepository_Factory(
      Provider configRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LoggerFeaturesRepository get() {
    // A provider of the wrong type throws ClassCastException here rather than at wiring time.
    return newInstance((RemoteConfigRepository) configRepositoryProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static LoggerFeaturesRepository_Factory create(
      Provider configRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    return new LoggerFeaturesRepository_Factory(configRepositoryProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Bypasses the providers entirely, so callers can inject a test scope or dispatcher directly.
   */
  public static LoggerFeaturesRepository newInstance(RemoteConfigRepository configRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher defaultDispatcher) {
    return new LoggerFeaturesRepository(configRepository, coroutineScope, defaultDispatcher);
  }
}
