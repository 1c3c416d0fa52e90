package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.vpn.DeviceConnectionObserverImp;
import com.lordavex.fast.simplevpnpro.services.vpn.SSTrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository;

import pa.A_2;
import pa.e0_2;
import pa.w_2;

/**
 * Builds an XRayService from thirteen sources. Every get() call constructs a new service, because
 * newInstance always uses new.
 */
public final class XRayService_Factory implements a_2 {
  private final a_2 locationRepositoryProvider;

  private final a_2 currentLocationRepoProvider;

  private final a_2 logServiceProvider;

  private final a_2 scopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 analyzeParamsProvider;

  private final a_2 contextProvider;

  private final a_2 deviceConnectionStateProvider;

  private final a_2 completedJobProvider;

  private final a_2 connectAttemptsRepositoryProvider;

  private final a_2 notificationManagerProvider;

  private final a_2 settingRepoProvider;

  public XRayService_Factory(a_2 locationRepositoryProvider,
      a_2 currentLocationRepoProvider,
      a_2 logServiceProvider, a_2 scopeProvider,
      a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 analyzeParamsProvider,
      a_2 contextProvider,
      a_2 deviceConnectionStateProvider,
      a_2 completedJobProvider,
      a_2 connectAttemptsRepositoryProvider,
      a_2 notificationManagerProvider,
      a_2 settingRepoProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.logServiceProvider = logServiceProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.contextProvider = contextProvider;
    this.deviceConnectionStateProvider = deviceConnectionStateProvider;
    this.completedJobProvider = completedJobProvider;
    this.connectAttemptsRepositoryProvider = connectAttemptsRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.settingRepoProvider = settingRepoProvider;
  }

  /**
   * Each cast throws ClassCastException on this line if a source returns the wrong type. The value
   * from locationRepositoryProvider must be a ConnectConfigRepository, and the value from
   * currentLocationRepoProvider must be a LocationRestrictionsManager.
   */
  @Override
  public XRayService get() {
    return newInstance((ConnectConfigRepository) locationRepositoryProvider.get(), (LocationRestrictionsManager) currentLocationRepoProvider.get(), (LogService) logServiceProvider.get(), (A_2) scopeProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) defaultDispatcherProvider.get(), (SSTrafficAnalyzeParametersRepo) analyzeParamsProvider.get(), (Context) contextProvider.get(), (DeviceConnectionObserverImp) deviceConnectionStateProvider.get(), (e0_2) completedJobProvider.get(), (ProtocolConnectAttemptsRepository) connectAttemptsRepositoryProvider.get(), (VpnNotificationManager) notificationManagerProvider.get(), (SettingRepository) settingRepoProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The thirteen sources must be passed in the same order
   * as the fields.
   */
  public static XRayService_Factory create(
      a_2 locationRepositoryProvider,
      a_2 currentLocationRepoProvider,
      a_2 logServiceProvider, a_2 scopeProvider,
      a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 analyzeParamsProvider,
      a_2 contextProvider,
      a_2 deviceConnectionStateProvider,
      a_2 completedJobProvider,
      a_2 connectAttemptsRepositoryProvider,
      a_2 notificationManagerProvider,
      a_2 settingRepoProvider) {
    return new XRayService_Factory(locationRepositoryProvider, currentLocationRepoProvider, logServiceProvider, scopeProvider, ioDispatcherProvider, defaultDispatcherProvider, analyzeParamsProvider, contextProvider, deviceConnectionStateProvider, completedJobProvider, connectAttemptsRepositoryProvider, notificationManagerProvider, settingRepoProvider);
  }

  /**
   * Argument order must match the XRayService constructor. ioDispatcher and defaultDispatcher
   * share the type w_2, so swapping them still compiles and passes each where the other is
   * expected. Callers can supply ready values here without any sources.
   */
  public static XRayService newInstance(ConnectConfigRepository locationRepository,
      LocationRestrictionsManager currentLocationRepo, LogService logService, A_2 scope,
      w_2 ioDispatcher, w_2 defaultDispatcher,
      SSTrafficAnalyzeParametersRepo analyzeParams, Context context,
      DeviceConnectionObserverImp deviceConnectionState, e0_2 completedJob,
      ProtocolConnectAttemptsRepository connectAttemptsRepository,
      VpnNotificationManager notificationManager, SettingRepository settingRepo) {
    return new XRayService(locationRepository, currentLocationRepo, logService, scope, ioDispatcher, defaultDispatcher, analyzeParams, context, deviceConnectionState, completedJob, connectAttemptsRepository, notificationManager, settingRepo);
  }
}
