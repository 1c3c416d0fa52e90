/*
 * Assembles a ConnectByLinkUseCase from an external connect-config source, the VPN service, an
 * ads-disable controller, a coroutine scope, a dispatcher and a location restrictions manager.
 * create() and the constructor only store the six providers, and nothing is resolved until get().
 * get() casts each provided value and passes it to newInstance, which calls the constructor. Code
 * that already holds the six objects can build the use case through newInstance without providers.
 */
package com.lordavex.fast.simplevpnpro.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

/**
 * Each get() returns a new ConnectByLinkUseCase. The six providers are queried in constructor
 * order on every call, so any per-call cost in them recurs.
 */
public final class ConnectByLinkUseCase_Factory implements Factory {
  private final Provider externalSourceProvider;

  private final Provider vpnServiceProvider;

  private final Provider adsControllerProvider;

  private final Provider coroutineScopeProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider locationRestrictionsManagerProvider;

  /**
   * The constructor stores providers without calling them, so building the factory does not create
   * any of the dependencies.
   */
  public ConnectByLinkUseCase_Factory(
      Provider externalSourceProvider,
      Provider vpnServiceProvider,
      Provider adsControllerProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider,
      Provider locationRestrictionsManagerProvider) {
    this.externalSourceProvider = externalSourceProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.adsControllerProvider = adsControllerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
  }

  @Override
  public ConnectByLinkUseCase get() {
    // The value from defaultDispatcherProvider becomes the use case's only dispatcher, cast to
    // CoroutineDispatcher. A provider yielding another type throws ClassCastException here, before the use case
    // exists.
    return newInstance((ConnectConfigExternalSource) externalSourceProvider.get(), (VPNServiceInterface) vpnServiceProvider.get(), (AdsDisableController) adsControllerProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (LocationRestrictionsManager) locationRestrictionsManagerProvider.get());
  }

  /**
   * Does the same as the constructor, taking the providers in the same six-slot order.
   */
  public static ConnectByLinkUseCase_Factory create(
      Provider externalSourceProvider,
      Provider vpnServiceProvider,
      Provider adsControllerProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider,
      Provider locationRestrictionsManagerProvider) {
    return new ConnectByLinkUseCase_Factory(externalSourceProvider, vpnServiceProvider, adsControllerProvider, coroutineScopeProvider, defaultDispatcherProvider, locationRestrictionsManagerProvider);
  }

  /**
   * Each of the six parameters has its own declared type, and the arguments go straight to the
   * constructor in the same order.
   */
  public static ConnectByLinkUseCase newInstance(
      ConnectConfigExternalSource externalSource, VPNServiceInterface vpnService,
      AdsDisableController adsController, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher, LocationRestrictionsManager locationRestrictionsManager) {
    return new ConnectByLinkUseCase(externalSource, vpnService, adsController, coroutineScope, defaultDispatcher, locationRestrictionsManager);
  }
}
