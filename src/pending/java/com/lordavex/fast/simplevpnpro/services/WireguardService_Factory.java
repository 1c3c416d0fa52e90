package com.lordavex.fast.simplevpnpro.services;

import providers.Provider;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.utils.WireguardTunnel;

import coroutines.AppCoroutineScope;
import coroutines.AppDispatcher;

/**
 * Supplies WireguardService instances. Dependencies are requested from their providers only inside
 * get().
 */
public final class WireguardService_Factory implements Provider<WireguardService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<WireguardTunnel> tunnelProvider;

  private final Provider<AppCoroutineScope> coroutineScopeProvider;

  /**
   * This provider and defaultDispatcherProvider share the AppDispatcher type. Their relative order
   * in every list must match the WireguardService constructor.
   */
  private final Provider<AppDispatcher> networkDispatcherProvider;

  private final Provider<AppDispatcher> defaultDispatcherProvider;

  public WireguardService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<AppCoroutineScope> coroutineScopeProvider,
      Provider<AppDispatcher> networkDispatcherProvider,
      Provider<AppDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.tunnelProvider = tunnelProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public WireguardService get() {
    // Each call resolves all six providers and returns a new WireguardService. Whether the tunnel
    // or scope is shared depends on their providers, not on this method.
    return newInstance(contextProvider.get(), logServiceProvider.get(), tunnelProvider.get(), coroutineScopeProvider.get(), networkDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static WireguardService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<WireguardTunnel> tunnelProvider,
      Provider<AppCoroutineScope> coroutineScopeProvider,
      Provider<AppDispatcher> networkDispatcherProvider,
      Provider<AppDispatcher> defaultDispatcherProvider) {
    return new WireguardService_Factory(contextProvider, logServiceProvider, tunnelProvider, coroutineScopeProvider, networkDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds directly from resolved values, bypassing the providers. The network dispatcher comes
   * before the default dispatcher.
   */
  public static WireguardService newInstance(Context context, LogService logService,
      WireguardTunnel tunnel, AppCoroutineScope coroutineScope, AppDispatcher networkDispatcher,
      AppDispatcher defaultDispatcher) {
    return new WireguardService(context, logService, tunnel, coroutineScope, networkDispatcher, defaultDispatcher);
  }
}
