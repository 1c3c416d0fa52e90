package com.lordavex.fast.simplevpnpro.services.vpn.pinger;

import com.lordavex.logger.api.LogService;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import qk.y_2;

import uf.c;

/**
 * Builds HttpsURLConnectionPinger from three stored sources. The constructor only keeps them, so
 * none is read until get() runs.
 */
public final class HttpsURLConnectionPinger_Factory implements c {
  private final hh.a_2 remoteConfigRepositoryProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 ioDispatcherProvider;

  public HttpsURLConnectionPinger_Factory(
      hh.a_2 remoteConfigRepositoryProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 ioDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HttpsURLConnectionPinger get() {
    // Each call returns a new pinger. A source yielding another type fails here with
    // ClassCastException. Argument order must match the constructor's.
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(), (LogService) logServiceProvider.get(), (y_2) ioDispatcherProvider.get());
  }

  public static HttpsURLConnectionPinger_Factory create(
      hh.a_2 remoteConfigRepositoryProvider,
      hh.a_2 logServiceProvider,
      hh.a_2 ioDispatcherProvider) {
    return new HttpsURLConnectionPinger_Factory(remoteConfigRepositoryProvider, logServiceProvider, ioDispatcherProvider);
  }

  /**
   * Builds the pinger from ready values, without the stored sources.
   */
  public static HttpsURLConnectionPinger newInstance(RemoteConfigRepository remoteConfigRepository,
      LogService logService, y_2 ioDispatcher) {
    return new HttpsURLConnectionPinger(remoteConfigRepository, logService, ioDispatcher);
  }
}
