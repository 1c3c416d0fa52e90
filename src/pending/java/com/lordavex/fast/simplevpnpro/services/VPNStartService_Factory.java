/*
 * Creates VPNStartService objects on demand. The constructor and create() keep six providers. Each
 * get() resolves them in order and hands the values to newInstance, which calls the
 * VPNStartService constructor. Every parameter list keeps the same sequence, with the network
 * dispatcher ahead of the default one.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNStates;

/**
 * Supplies VPNStartService instances, resolving its six dependencies only when get() is called.
 */
public final class VPNStartService_Factory implements Provider<VPNStartService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Supplies the VPNStates object, which the service receives as its third argument.
   */
  private final Provider<VPNStates> vpnStatesProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This provider and defaultDispatcherProvider have the same type, so only their order in the
   * argument lists tells them apart.
   */
  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  /**
   * Sixth and last argument; it is resolved after the network dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public VPNStartService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<VPNStates> vpnStatesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // The assignments only store references; no provider is called until get().
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.vpnStatesProvider = vpnStatesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Implements Provider.get, so this factory can stand in wherever a Provider<VPNStartService> is
   * required.
   */
  @Override
  public VPNStartService get() {
    // A new VPNStartService is built on every call. The network dispatcher must precede the
    // default one to match the constructor.
    return newInstance(contextProvider.get(), logServiceProvider.get(), vpnStatesProvider.get(), coroutineScopeProvider.get(), networkDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved at this point.
   */
  public static VPNStartService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<VPNStates> vpnStatesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new VPNStartService_Factory(contextProvider, logServiceProvider, vpnStatesProvider, coroutineScopeProvider, networkDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds from already resolved values and skips every provider. The fifth and sixth arguments
   * must stay network first, then default.
   */
  public static VPNStartService newInstance(Context context, LogService logService,
      VPNStates vpnStates, CoroutineScope coroutineScope, CoroutineDispatcher networkDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new VPNStartService(context, logService, vpnStates, coroutineScope, networkDispatcher, defaultDispatcher);
  }
}
