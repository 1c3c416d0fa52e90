/*
 * Builds ProtocolSS objects for Dagger. The seven providers are stored once, and each get() reads
 * one value from every provider, left to right. newInstance forwards those values to the
 * ProtocolSS constructor, so every call yields a new ProtocolSS. create is for wiring in
 * providers; newInstance is for callers that already hold the dependencies.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolSS_Factory implements Factory<ProtocolSS> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<LogService> logServiceProvider;

  // Typed as a plain CoroutineDispatcher, so the binding behind this provider sets which
  // dispatcher ProtocolSS receives.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // The pinger is passed to ProtocolSS as its ipChecker argument. It is the one dependency here
  // that the OpenVPN factory does not take.
  private final Provider<HttpsURLConnectionPingerWithProxy> ipCheckerProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<GlobalConstMediator> globalConstMediatorProvider;

  // Providers are stored without null checks. A null provider fails with a NullPointerException
  // only when get() runs.
  public ProtocolSS_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HttpsURLConnectionPingerWithProxy> ipCheckerProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.ipCheckerProvider = ipCheckerProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.completedJobProvider = completedJobProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public ProtocolSS get() {
    // The argument order mirrors the ProtocolSS constructor. An exception from any provider aborts
    // the build before the later providers run.
    return newInstance(coroutineScopeProvider.get(), logServiceProvider.get(), ioDispatcherProvider.get(), ipCheckerProvider.get(), deviceConnectionStateProvider.get(), completedJobProvider.get(), globalConstMediatorProvider.get());
  }

  public static ProtocolSS_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HttpsURLConnectionPingerWithProxy> ipCheckerProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    return new ProtocolSS_Factory(coroutineScopeProvider, logServiceProvider, ioDispatcherProvider, ipCheckerProvider, deviceConnectionStateProvider, completedJobProvider, globalConstMediatorProvider);
  }

  public static ProtocolSS newInstance(CoroutineScope coroutineScope, LogService logService,
      CoroutineDispatcher ioDispatcher, HttpsURLConnectionPingerWithProxy ipChecker,
      DeviceConnectionStateObserver deviceConnectionStateObserver, CompletableJob completedJob,
      GlobalConstMediator globalConstMediator) {
    // No checks or conversions are made, so null arguments reach the ProtocolSS constructor as
    // they are.
    return new ProtocolSS(coroutineScope, logService, ioDispatcher, ipChecker, deviceConnectionStateObserver, completedJob, globalConstMediator);
  }
}
