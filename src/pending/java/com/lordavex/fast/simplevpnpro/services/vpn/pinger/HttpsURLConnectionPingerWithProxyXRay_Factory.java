package com.lordavex.fast.simplevpnpro.services.vpn.pinger;

import com.lordavex.logger.api.LogService;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import qk.y_2;

import uf.c;

/**
 * Builds HttpsURLConnectionPingerWithProxyXRay from three stored sources. The constructor only
 * keeps them, so none is read until get() runs.
 */
public final class HttpsURLConnectionPingerWithProxyXRay_Factory implements c {
  private final hh.a_2 remoteConfigRepositoryProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 ioDispatcherProvider;

  public HttpsURLConnectionPingerWithProxyXRay_Factory(
      hh.a_2 remoteConfigRepositoryProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 ioDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HttpsURLConnectionPingerWithProxyXRay get() {
    // Each call returns a new pinger. A source yielding another type fails here with
    // ClassCastException. Argument order must match the constructor's.
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(), (LogService) logServiceProvider.get(), (y_2) ioDispatcherProvider.get());
  }

  public static HttpsURLConnectionPingerWithProxyXRay_Factory create(
      hh.a_2 remoteConfigRepositoryProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 ioDispatcherProvider) {
    return new HttpsURLConnectionPingerWithProxyXRay_Factory(remoteConfigRepositoryProvider, logServiceProvider, ioDispatcherProvider);
  }

  /**
   * Builds the pinger from ready values, without the stored sources.
   */
  public static HttpsURLConnectionPingerWithProxyXRay newInstance(
      RemoteConfigRepository remoteConfigRepository, LogService logService,
      y_2 ioDispatcher) {
    return new HttpsURLConnectionPingerWithProxyXRay(remoteConfigRepository, logService, ioDispatcher);
  }
}
