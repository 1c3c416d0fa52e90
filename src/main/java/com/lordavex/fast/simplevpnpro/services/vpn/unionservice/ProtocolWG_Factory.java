/*
 * Builds ProtocolWG objects for Dagger from eleven providers held in final fields. Each get()
 * reads one value from every provider in declaration order, and newInstance passes the values to
 * the ProtocolWG constructor, so each call gives a new ProtocolWG. It is the only protocol factory
 * shown that takes a TunnelMediator and a GoBackendManager. TunnelMediator_Factory in this package
 * builds a TunnelMediator from a coroutine scope and a dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.fast.simplevpnpro.services.vpn.GoBackendManager;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolWG_Factory implements Factory<ProtocolWG> {
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider;

  // Read once per get(). TunnelMediator_Factory.get() builds a new mediator on every call, so
  // ProtocolWG objects share one only if the binding behind this provider caches it.
  private final Provider<TunnelMediator> tunnelMediatorProvider;

  // Passed to ProtocolWG as its backendWG argument. Nothing here starts or configures it.
  private final Provider<GoBackendManager> backendWGProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  // VConfigRepository is also taken by ProtocolXray_Factory. Whether the two protocols get one
  // shared repository depends on the binding.
  private final Provider<VConfigRepository> vConfigRepoProvider;

  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<GlobalConstMediator> globalConstMediatorProvider;

  // The eleven parameters have distinct types, so a swapped pair in a call fails to compile
  // instead of miswiring silently.
  public ProtocolWG_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<TunnelMediator> tunnelMediatorProvider,
      Provider<GoBackendManager> backendWGProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<VConfigRepository> vConfigRepoProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    this.appContextProvider = appContextProvider;
    this.scopeProvider = scopeProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.tunnelMediatorProvider = tunnelMediatorProvider;
    this.backendWGProvider = backendWGProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.vConfigRepoProvider = vConfigRepoProvider;
    this.completedJobProvider = completedJobProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public ProtocolWG get() {
    // Arguments are evaluated left to right, so appContextProvider is asked first and
    // globalConstMediatorProvider last. A throwing provider stops the build at that point.
    return newInstance(appContextProvider.get(), scopeProvider.get(), logServiceProvider.get(), defaultDispatcherProvider.get(), analyzeParamsProvider.get(), tunnelMediatorProvider.get(), backendWGProvider.get(), deviceConnectionStateProvider.get(), vConfigRepoProvider.get(), completedJobProvider.get(), globalConstMediatorProvider.get());
  }

  public static ProtocolWG_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<TunnelMediator> tunnelMediatorProvider,
      Provider<GoBackendManager> backendWGProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<VConfigRepository> vConfigRepoProvider,
      Provider<CompletableJob> completedJobProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    return new ProtocolWG_Factory(appContextProvider, scopeProvider, logServiceProvider, defaultDispatcherProvider, analyzeParamsProvider, tunnelMediatorProvider, backendWGProvider, deviceConnectionStateProvider, vConfigRepoProvider, completedJobProvider, globalConstMediatorProvider);
  }

  public static ProtocolWG newInstance(Context appContext, CoroutineScope scope,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      TrafficAnalyzeParametersRepo analyzeParamsRepo, TunnelMediator tunnelMediator,
      GoBackendManager backendWG, DeviceConnectionStateObserver deviceConnectionStateObserver,
      VConfigRepository vConfigRepository, CompletableJob completedJob,
      GlobalConstMediator globalConstMediator) {
    // Passes its arguments unchanged and in constructor order. It can be called directly,
    // bypassing every provider.
    return new ProtocolWG(appContext, scope, logService, defaultDispatcher, analyzeParamsRepo, tunnelMediator, backendWG, deviceConnectionStateObserver, vConfigRepository, completedJob, globalConstMediator);
  }
}
