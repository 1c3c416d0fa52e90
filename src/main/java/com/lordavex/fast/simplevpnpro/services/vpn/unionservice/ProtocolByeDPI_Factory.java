/*
 * Builds ProtocolByeDPI objects for Dagger. The nine providers given at construction are kept, and
 * each get() pulls one value from every provider and hands the values to newInstance, which calls
 * the ProtocolByeDPI constructor. The static create method wires the providers in, while
 * newInstance lets callers that already hold the dependencies skip the providers. No state is
 * shared between calls besides the provider references, so each get() yields a new ProtocolByeDPI.
 * Whether its dependencies are shared depends on how each provider is bound.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import byedpi.ByeDpiTunnel;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolByeDPI_Factory implements Factory<ProtocolByeDPI> {
  // Each provider field is final and set once in the constructor. None is null-checked, so a null
  // provider shows up only as a NullPointerException on the first get().
  private final Provider<LogService> logServiceProvider;

  private final Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  private final Provider<CoroutineScope> corScopeProvider;

  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ServiceBlockDetector> serviceBlockDetectorProvider;

  // The tunnel is fetched on each get() like every other dependency. Two ProtocolByeDPI objects
  // get the same tunnel only if this provider returns a shared one.
  private final Provider<ByeDpiTunnel> tunnelProvider;

  private final Provider<GlobalConstMediator> globalConstMediatorProvider;

  public ProtocolByeDPI_Factory(Provider<LogService> logServiceProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CoroutineScope> corScopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ServiceBlockDetector> serviceBlockDetectorProvider,
      Provider<ByeDpiTunnel> tunnelProvider, Provider<GlobalConstMediator> globalConstMediatorProvider) {
    this.logServiceProvider = logServiceProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.corScopeProvider = corScopeProvider;
    this.completedJobProvider = completedJobProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.serviceBlockDetectorProvider = serviceBlockDetectorProvider;
    this.tunnelProvider = tunnelProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public ProtocolByeDPI get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, log
    // service first and global const mediator last. An exception from one provider stops the build
    // before the later ones run.
    return newInstance(logServiceProvider.get(), analyzeParamsProvider.get(), deviceConnectionStateProvider.get(), corScopeProvider.get(), completedJobProvider.get(), defaultDispatcherProvider.get(), serviceBlockDetectorProvider.get(), tunnelProvider.get(), globalConstMediatorProvider.get());
  }

  public static ProtocolByeDPI_Factory create(Provider<LogService> logServiceProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CoroutineScope> corScopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ServiceBlockDetector> serviceBlockDetectorProvider,
      Provider<ByeDpiTunnel> tunnelProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    return new ProtocolByeDPI_Factory(logServiceProvider, analyzeParamsProvider, deviceConnectionStateProvider, corScopeProvider, completedJobProvider, defaultDispatcherProvider, serviceBlockDetectorProvider, tunnelProvider, globalConstMediatorProvider);
  }

  // The argument order here must match the ProtocolByeDPI constructor's parameter order. The
  // method adds no checks of its own, so null arguments reach the constructor as they are.
  public static ProtocolByeDPI newInstance(LogService logService,
      TrafficAnalyzeParametersRepo analyzeParamsRepo,
      DeviceConnectionStateObserver deviceConnectionStateObserver, CoroutineScope corScope,
      CompletableJob completedJob, CoroutineDispatcher defaultDispatcher,
      ServiceBlockDetector serviceBlockDetector, ByeDpiTunnel tunnel,
      GlobalConstMediator globalConstMediator) {
    return new ProtocolByeDPI(logService, analyzeParamsRepo, deviceConnectionStateObserver, corScope, completedJob, defaultDispatcher, serviceBlockDetector, tunnel, globalConstMediator);
  }
}
