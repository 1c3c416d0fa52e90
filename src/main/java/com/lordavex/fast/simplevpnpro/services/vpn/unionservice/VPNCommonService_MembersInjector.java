/*
 * Fills the dependency fields of a VPNCommonService instance through Dagger's MembersInjector
 * contract. The constructor, or create, stores sixteen Providers. injectMembers then calls get()
 * on each one in a fixed order and hands each result to a matching static method that writes one
 * field on the instance. The static methods hold no state and can also be called on their own to
 * set a single field. Nothing here checks for null, so whatever a Provider returns is stored as
 * is.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import app.config.ConfigStore;
import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.dagger_qualifiers.SupervisorScope;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VPNCommonService_MembersInjector implements MembersInjector<VPNCommonService> {
  // Supplies the ConnectConfigRepository stored into the service's locationRepository field; each
  // provider is named after its target field, not its type.
  private final Provider<ConnectConfigRepository> locationRepositoryProvider;

  private final Provider<ConfigDatastoreRepository> configRepositoryProvider;

  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  private final Provider<LogService> logServiceProvider;

  // Supplies the CoroutineScope written to _scopeFlow; the SupervisorScope qualifier on
  // inject_scopeFlow tells Dagger which scope binding this must be.
  private final Provider<CoroutineScope> _scopeFlowProvider;

  // This provider and defaultDispatcherProvider share the type CoroutineDispatcher. Only their
  // position in the constructor and the IoDispatcher and DefaultDispatcher qualifiers on the
  // inject methods keep them apart.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LogSaver> logSaverProvider;

  private final Provider<VPNStatsMediator> vpnStatsMediatorProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider;

  private final Provider<VpnNotificationManager> notificationsProvider;

  private final Provider<ProtocolManager> protocolManagerProvider;

  private final Provider<VpnMetricsCollector> metricsProvider;

  private final Provider<ServiceBlockDetector> serviceBlockDetectorProvider;

  // Arguments are matched by position only. Several share a type, such as the two dispatchers, so
  // passing them in a different order still compiles but wires the wrong object into the service.
  public VPNCommonService_MembersInjector(
      Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<ConfigDatastoreRepository> configRepositoryProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineScope> _scopeFlowProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogSaver> logSaverProvider,
      Provider<VPNStatsMediator> vpnStatsMediatorProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<VpnNotificationManager> notificationsProvider,
      Provider<ProtocolManager> protocolManagerProvider,
      Provider<VpnMetricsCollector> metricsProvider,
      Provider<ServiceBlockDetector> serviceBlockDetectorProvider) {
    // Providers are only stored here; no dependency is obtained until injectMembers calls get().
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.logServiceProvider = logServiceProvider;
    this._scopeFlowProvider = _scopeFlowProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logSaverProvider = logSaverProvider;
    this.vpnStatsMediatorProvider = vpnStatsMediatorProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.notificationsProvider = notificationsProvider;
    this.protocolManagerProvider = protocolManagerProvider;
    this.metricsProvider = metricsProvider;
    this.serviceBlockDetectorProvider = serviceBlockDetectorProvider;
  }

  // Static entry point equal to calling the constructor; it returns a new injector on each call
  // rather than a shared one.
  public static MembersInjector<VPNCommonService> create(
      Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<ConfigDatastoreRepository> configRepositoryProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineScope> _scopeFlowProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogSaver> logSaverProvider,
      Provider<VPNStatsMediator> vpnStatsMediatorProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionStateProvider,
      Provider<VpnNotificationManager> notificationsProvider,
      Provider<ProtocolManager> protocolManagerProvider,
      Provider<VpnMetricsCollector> metricsProvider,
      Provider<ServiceBlockDetector> serviceBlockDetectorProvider) {
    return new VPNCommonService_MembersInjector(locationRepositoryProvider, configRepositoryProvider, settingRepositoryProvider, premiumRepoProvider, currentLocationRepoProvider, logServiceProvider, _scopeFlowProvider, ioDispatcherProvider, defaultDispatcherProvider, logSaverProvider, vpnStatsMediatorProvider, deviceConnectionStateProvider, notificationsProvider, protocolManagerProvider, metricsProvider, serviceBlockDetectorProvider);
  }

  // Each call asks every provider again, so injecting the same service twice may store new objects
  // or the same ones, depending on how each binding is scoped.
  @Override
  public void injectMembers(VPNCommonService instance) {
    // Fields are assigned one at a time in this order. If a provider's get() throws, the fields
    // written before it keep their new values and the ones after it stay unset.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    injectPremiumRepo(instance, premiumRepoProvider.get());
    injectCurrentLocationRepo(instance, currentLocationRepoProvider.get());
    injectLogService(instance, logServiceProvider.get());
    inject_scopeFlow(instance, _scopeFlowProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    injectLogSaver(instance, logSaverProvider.get());
    injectVpnStatsMediator(instance, vpnStatsMediatorProvider.get());
    injectDeviceConnectionState(instance, deviceConnectionStateProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectProtocolManager(instance, protocolManagerProvider.get());
    injectMetrics(instance, metricsProvider.get());
    injectServiceBlockDetector(instance, serviceBlockDetectorProvider.get());
  }

  // Writes the field directly, so VPNCommonService must keep locationRepository visible within
  // this package; a private field would not compile here. The same holds for every inject method
  // below.
  public static void injectLocationRepository(VPNCommonService instance,
      ConnectConfigRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectConfigRepository(VPNCommonService instance,
      ConfigDatastoreRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectSettingRepository(VPNCommonService instance,
      ConfigStore settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectPremiumRepo(VPNCommonService instance,
      PremiumStatusRepository premiumRepo) {
    instance.premiumRepo = premiumRepo;
  }

  public static void injectCurrentLocationRepo(VPNCommonService instance,
      LocationRestrictionsManager currentLocationRepo) {
    instance.currentLocationRepo = currentLocationRepo;
  }

  public static void injectLogService(VPNCommonService instance, LogService logService) {
    instance.logService = logService;
  }

  // The SupervisorScope qualifier marks which CoroutineScope binding Dagger must supply for
  // _scopeFlow.
  @SupervisorScope
  public static void inject_scopeFlow(VPNCommonService instance, CoroutineScope _scopeFlow) {
    instance._scopeFlow = _scopeFlow;
  }

  // The IoDispatcher qualifier makes Dagger pick the IO binding, even though it has the same
  // CoroutineDispatcher type as the default one.
  @IoDispatcher
  public static void injectIoDispatcher(VPNCommonService instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  // The DefaultDispatcher qualifier separates this binding from the IoDispatcher one of the same
  // type.
  @DefaultDispatcher
  public static void injectDefaultDispatcher(VPNCommonService instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  public static void injectLogSaver(VPNCommonService instance, LogSaver logSaver) {
    instance.logSaver = logSaver;
  }

  public static void injectVpnStatsMediator(VPNCommonService instance,
      VPNStatsMediator vpnStatsMediator) {
    instance.vpnStatsMediator = vpnStatsMediator;
  }

  public static void injectDeviceConnectionState(VPNCommonService instance,
      DeviceConnectionStateObserver deviceConnectionState) {
    instance.deviceConnectionState = deviceConnectionState;
  }

  public static void injectNotifications(VPNCommonService instance,
      VpnNotificationManager notifications) {
    instance.notifications = notifications;
  }

  public static void injectProtocolManager(VPNCommonService instance,
      ProtocolManager protocolManager) {
    instance.protocolManager = protocolManager;
  }

  public static void injectMetrics(VPNCommonService instance, VpnMetricsCollector metrics) {
    instance.metrics = metrics;
  }

  public static void injectServiceBlockDetector(VPNCommonService instance,
      ServiceBlockDetector serviceBlockDetector) {
    instance.serviceBlockDetector = serviceBlockDetector;
  }
}
