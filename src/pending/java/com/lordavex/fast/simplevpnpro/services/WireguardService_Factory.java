/*
 * Builds WireguardService objects from six providers. The constructor or create stores them, and
 * each get() reads every provider once, in declared order. It passes the results to newInstance,
 * which calls the WireguardService constructor. Only the final provider fields are kept, so each
 * get() yields a new service built from the providers' current values.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel;

public final class WireguardService_Factory implements Provider<WireguardService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<WireguardTunnel> tunnelProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This provider and defaultDispatcherProvider share the CoroutineDispatcher type. Their relative order
   * in every list must match the WireguardService constructor.
   */
  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public WireguardService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.tunnelProvider = tunnelProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public WireguardService get() {
    // Both dispatcher arguments are CoroutineDispatcher. Swapping the last two get() calls would
    // still compile, but it would put each dispatcher in the other's constructor slot. The other
    // four types are distinct, so mixing any of them up fails to compile.
    return newInstance(contextProvider.get(), logServiceProvider.get(), tunnelProvider.get(), coroutineScopeProvider.get(), networkDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static WireguardService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new WireguardService_Factory(contextProvider, logServiceProvider, tunnelProvider, coroutineScopeProvider, networkDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Callers holding ready values can use this directly and skip the providers. The fifth and sixth
   * parameters go straight through, first as the network dispatcher and then as the default
   * dispatcher.
   */
  public static WireguardService newInstance(Context context, LogService logService,
      WireguardTunnel tunnel, CoroutineScope coroutineScope, CoroutineDispatcher networkDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new WireguardService(context, logService, tunnel, coroutineScope, networkDispatcher, defaultDispatcher);
  }
}
