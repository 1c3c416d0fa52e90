/*
 * Creates HttpsURLConnectionPinger objects for Dagger from three stored Provider sources, which it
 * reads on every get(): a remote config repository, a log service and an I/O coroutine dispatcher.
 * The static create() wraps the sources in a factory. newInstance() is the shared path that calls
 * the constructor with ready values.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.pinger;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import com.lordavex.logger.api.LogService;
import com.lordavex.remote_config.api.RemoteConfigRepository;

public final class HttpsURLConnectionPinger_Factory implements Factory {
  private final Provider remoteConfigRepositoryProvider;

  private final Provider logServiceProvider;

  private final Provider ioDispatcherProvider;

  public HttpsURLConnectionPinger_Factory(
      Provider remoteConfigRepositoryProvider,
      Provider logServiceProvider,
      Provider ioDispatcherProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HttpsURLConnectionPinger get() {
    // Every call reads all three Providers again and returns a distinct pinger, and each cast
    // assumes its Provider yields the named type.
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static HttpsURLConnectionPinger_Factory create(
      Provider remoteConfigRepositoryProvider,
      Provider logServiceProvider,
      Provider ioDispatcherProvider) {
    return new HttpsURLConnectionPinger_Factory(remoteConfigRepositoryProvider, logServiceProvider, ioDispatcherProvider);
  }

  /**
   * Bypasses the Provider sources; the three arguments go to the constructor in the order of its
   * parameters.
   */
  public static HttpsURLConnectionPinger newInstance(RemoteConfigRepository remoteConfigRepository,
      LogService logService, CoroutineDispatcher ioDispatcher) {
    return new HttpsURLConnectionPinger(remoteConfigRepository, logService, ioDispatcher);
  }
}
