/*
 * Creates PostPaywallSource objects from five providers: a default dispatcher, a coroutine scope,
 * the remote config repository, a log service and a NavOptions.Builder. get() resolves each
 * provider once per call and passes the values to newInstance, which calls the constructor. create
 * wraps the constructor for static use.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import androidx.navigation.NavOptions;

import com.lordavex.logger.api.LogService;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PostPaywallSource_Factory implements Factory<PostPaywallSource> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The source receives a builder rather than finished NavOptions, so any options it produces
   * depend on the builder instance resolved at get() time.
   */
  private final Provider<NavOptions.Builder> navOptionsBuilderProvider;

  public PostPaywallSource_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.navOptionsBuilderProvider = navOptionsBuilderProvider;
  }

  @Override
  public PostPaywallSource get() {
    // The five values are fetched in constructor order, and each call yields a new
    // PostPaywallSource with whatever instances the providers return at that moment.
    return newInstance(defaultDispatcherProvider.get(), coroutineScopeProvider.get(), remoteConfigRepositoryProvider.get(), logServiceProvider.get(), navOptionsBuilderProvider.get());
  }

  public static PostPaywallSource_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    return new PostPaywallSource_Factory(defaultDispatcherProvider, coroutineScopeProvider, remoteConfigRepositoryProvider, logServiceProvider, navOptionsBuilderProvider);
  }

  public static PostPaywallSource newInstance(CoroutineDispatcher defaultDispatcher,
      CoroutineScope coroutineScope, RemoteConfigRepository remoteConfigRepository,
      LogService logService, NavOptions.Builder navOptionsBuilder) {
    return new PostPaywallSource(defaultDispatcher, coroutineScope, remoteConfigRepository, logService, navOptionsBuilder);
  }
}
