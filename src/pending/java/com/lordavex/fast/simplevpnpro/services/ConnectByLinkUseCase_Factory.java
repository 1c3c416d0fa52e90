package com.lordavex.fast.simplevpnpro.services;

import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Each get() returns a new ConnectByLinkUseCase. The five providers are queried in constructor
 * order on every call, so any per-call cost in them recurs.
 */
public final class ConnectByLinkUseCase_Factory implements c {
  private final a_2 externalSourceProvider;

  private final a_2 vpnServiceProvider;

  private final a_2 adsControllerProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 defaultDispatcherProvider;

  public ConnectByLinkUseCase_Factory(
      a_2 externalSourceProvider,
      a_2 vpnServiceProvider,
      a_2 adsControllerProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    this.externalSourceProvider = externalSourceProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.adsControllerProvider = adsControllerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ConnectByLinkUseCase get() {
    // The value from defaultDispatcherProvider becomes the use case's only dispatcher, cast to
    // y_2. A provider yielding another type throws ClassCastException here, before the use case
    // exists.
    return newInstance((ConnectConfigExternalSource) externalSourceProvider.get(), (VPNServiceInterface) vpnServiceProvider.get(), (AdsDisableController) adsControllerProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) defaultDispatcherProvider.get());
  }

  public static ConnectByLinkUseCase_Factory create(
      a_2 externalSourceProvider,
      a_2 vpnServiceProvider,
      a_2 adsControllerProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    return new ConnectByLinkUseCase_Factory(externalSourceProvider, vpnServiceProvider, adsControllerProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  public static ConnectByLinkUseCase newInstance(
      ConnectConfigExternalSource externalSource, VPNServiceInterface vpnService,
      AdsDisableController adsController, c0_2 coroutineScope,
      y_2 defaultDispatcher) {
    return new ConnectByLinkUseCase(externalSource, vpnService, adsController, coroutineScope, defaultDispatcher);
  }
}
