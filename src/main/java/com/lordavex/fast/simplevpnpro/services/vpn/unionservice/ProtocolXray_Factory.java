/*
 * Builds ProtocolXray objects for Dagger from eleven providers kept in final fields. Each get()
 * asks every provider for one value, in declaration order, and newInstance hands the values to the
 * ProtocolXray constructor, so each call gives a new ProtocolXray. Its dependency set differs from
 * the other protocol factories here. It takes device info, a throttling detector and a
 * V2RayServiceManager, and no GlobalConstMediator, which every other protocol factory shown does
 * take.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxyXRay;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector;
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository;
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager;
import com.lordavex.logger.api.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtocolXray_Factory implements Factory<ProtocolXray> {
  // Final and set only in the constructor, like the other ten provider fields. None is
  // null-checked.
  private final Provider<LogService> logServiceProvider;

  private final Provider<VConfigRepository> vConfigRepositoryProvider;

  // This pinger type differs from the HttpsURLConnectionPingerWithProxy that ProtocolSS_Factory
  // takes, although both arrive as the ipChecker constructor argument.
  private final Provider<HttpsURLConnectionPingerWithProxyXRay> ipCheckerProvider;

  private final Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  // The scope, job and dispatcher come from three separate providers and are not combined here.
  // ProtocolXray receives them as separate arguments.
  private final Provider<CoroutineScope> corScopeProvider;

  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  // Named hardwareInfo in newInstance. It is passed on without being read here.
  private final Provider<DeviceInfo> hardwareInfoProvider;

  // The throttling detector and the V2Ray manager are fetched on each get(). Whether they are
  // shared across ProtocolXray objects depends on how their providers are bound.
  private final Provider<VpnThrottlingDetector> throttlingDetectorProvider;

  private final Provider<V2RayServiceManager> v2RayManagerProvider;

  // All eleven parameter types differ, so swapping two arguments in a call is a compile error
  // rather than a silent miswire.
  public ProtocolXray_Factory(Provider<LogService> logServiceProvider,
      Provider<VConfigRepository> vConfigRepositoryProvider,
      Provider<HttpsURLConnectionPingerWithProxyXRay> ipCheckerProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CoroutineScope> corScopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DeviceInfo> hardwareInfoProvider,
      Provider<VpnThrottlingDetector> throttlingDetectorProvider,
      Provider<V2RayServiceManager> v2RayManagerProvider) {
    this.logServiceProvider = logServiceProvider;
    this.vConfigRepositoryProvider = vConfigRepositoryProvider;
    this.ipCheckerProvider = ipCheckerProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.corScopeProvider = corScopeProvider;
    this.completedJobProvider = completedJobProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.hardwareInfoProvider = hardwareInfoProvider;
    this.throttlingDetectorProvider = throttlingDetectorProvider;
    this.v2RayManagerProvider = v2RayManagerProvider;
  }

  @Override
  public ProtocolXray get() {
    // Providers are asked left to right, once per call. If one throws, no ProtocolXray is built
    // and the providers after it are not asked.
    return newInstance(logServiceProvider.get(), vConfigRepositoryProvider.get(), ipCheckerProvider.get(), analyzeParamsProvider.get(), deviceConnectionStateProvider.get(), corScopeProvider.get(), completedJobProvider.get(), defaultDispatcherProvider.get(), hardwareInfoProvider.get(), throttlingDetectorProvider.get(), v2RayManagerProvider.get());
  }

  public static ProtocolXray_Factory create(Provider<LogService> logServiceProvider,
      Provider<VConfigRepository> vConfigRepositoryProvider,
      Provider<HttpsURLConnectionPingerWithProxyXRay> ipCheckerProvider,
      Provider<TrafficAnalyzeParametersRepo> analyzeParamsProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<CoroutineScope> corScopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<DeviceInfo> hardwareInfoProvider,
      Provider<VpnThrottlingDetector> throttlingDetectorProvider,
      Provider<V2RayServiceManager> v2RayManagerProvider) {
    return new ProtocolXray_Factory(logServiceProvider, vConfigRepositoryProvider, ipCheckerProvider, analyzeParamsProvider, deviceConnectionStateProvider, corScopeProvider, completedJobProvider, defaultDispatcherProvider, hardwareInfoProvider, throttlingDetectorProvider, v2RayManagerProvider);
  }

  // The argument order must follow the ProtocolXray constructor. Nothing is checked or converted
  // on the way, so nulls pass straight through.
  public static ProtocolXray newInstance(LogService logService,
      VConfigRepository vConfigRepository, HttpsURLConnectionPingerWithProxyXRay ipChecker,
      TrafficAnalyzeParametersRepo analyzeParamsRepo,
      DeviceConnectionStateObserver deviceConnectionStateObserver, CoroutineScope corScope,
      CompletableJob completedJob, CoroutineDispatcher defaultDispatcher,
      DeviceInfo hardwareInfo, VpnThrottlingDetector throttlingDetector,
      V2RayServiceManager v2RayManager) {
    return new ProtocolXray(logService, vConfigRepository, ipChecker, analyzeParamsRepo, deviceConnectionStateObserver, corScope, completedJob, defaultDispatcher, hardwareInfo, throttlingDetector, v2RayManager);
  }
}
