/*
 * Supplies XRayService objects to a dependency-injection graph. The constructor or create stores
 * thirteen javax.inject.Provider sources, get() pulls one value from each, casts it, and passes
 * the results to newInstance, which calls the XRayService constructor. The stored sources are the
 * only state; the factory keeps no built service. Because the sources are raw Providers, a wrong
 * type surfaces only when get() runs, not when the factory is built.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.vpn.DeviceConnectionObserverImp;
import com.lordavex.fast.simplevpnpro.services.vpn.SSTrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository;

import pa.e0_2;
/**
 * Builds an XRayService from thirteen sources. Every get() call constructs a new service, because
 * newInstance always uses new.
 */
public final class XRayService_Factory implements Provider {
  /**
   * Raw Provider with no type parameter, so nothing checks its value's type until the cast in
   * get(); the same holds for every source field below.
   */
  private final Provider locationRepositoryProvider;

  private final Provider currentLocationRepoProvider;

  private final Provider logServiceProvider;

  private final Provider scopeProvider;

  /**
   * The two dispatcher sources differ only by position: get() passes this one's value as the fifth
   * argument and defaultDispatcherProvider's as the sixth.
   */
  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider analyzeParamsProvider;

  private final Provider contextProvider;

  private final Provider deviceConnectionStateProvider;

  /**
   * Its value is cast to e0_2 and becomes the completedJob argument, tenth in order.
   */
  private final Provider completedJobProvider;

  private final Provider connectAttemptsRepositoryProvider;

  private final Provider notificationManagerProvider;

  private final Provider settingRepoProvider;

  /**
   * Used with the factory's own get(), which queries these sources; newInstance needs none of
   * them.
   */
  public XRayService_Factory(Provider locationRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider logServiceProvider, Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider analyzeParamsProvider,
      Provider contextProvider,
      Provider deviceConnectionStateProvider,
      Provider completedJobProvider,
      Provider connectAttemptsRepositoryProvider,
      Provider notificationManagerProvider,
      Provider settingRepoProvider) {
    // Assignments only, with no null checks, so a null source is accepted here and fails only when
    // get() calls it.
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
    // Java evaluates the arguments left to right, so the sources are queried in field order; if,
    // say, the fourth source throws, the fifth through thirteenth are never called for that get().
    // Every call queries all thirteen again, so a source that returns new objects gives each
    // service its own copies.
    return newInstance((ConnectConfigRepository) locationRepositoryProvider.get(), (LocationRestrictionsManager) currentLocationRepoProvider.get(), (LogService) logServiceProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (SSTrafficAnalyzeParametersRepo) analyzeParamsProvider.get(), (Context) contextProvider.get(), (DeviceConnectionObserverImp) deviceConnectionStateProvider.get(), (e0_2) completedJobProvider.get(), (ProtocolConnectAttemptsRepository) connectAttemptsRepositoryProvider.get(), (VpnNotificationManager) notificationManagerProvider.get(), (SettingRepository) settingRepoProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The thirteen sources must be passed in the same order
   * as the fields.
   */
  public static XRayService_Factory create(
      Provider locationRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider logServiceProvider, Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider analyzeParamsProvider,
      Provider contextProvider,
      Provider deviceConnectionStateProvider,
      Provider completedJobProvider,
      Provider connectAttemptsRepositoryProvider,
      Provider notificationManagerProvider,
      Provider settingRepoProvider) {
    // Does nothing beyond the constructor, so the same null and order rules apply to its
    // arguments.
    return new XRayService_Factory(locationRepositoryProvider, currentLocationRepoProvider, logServiceProvider, scopeProvider, ioDispatcherProvider, defaultDispatcherProvider, analyzeParamsProvider, contextProvider, deviceConnectionStateProvider, completedJobProvider, connectAttemptsRepositoryProvider, notificationManagerProvider, settingRepoProvider);
  }

  /**
   * Argument order must match the XRayService constructor. ioDispatcher and defaultDispatcher
   * share the type CoroutineDispatcher, so swapping them still compiles and passes each where the other is
   * expected. Callers can supply ready values here without any sources.
   */
  public static XRayService newInstance(ConnectConfigRepository locationRepository,
      LocationRestrictionsManager currentLocationRepo, LogService logService, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher,
      SSTrafficAnalyzeParametersRepo analyzeParams, Context context,
      DeviceConnectionObserverImp deviceConnectionState, e0_2 completedJob,
      ProtocolConnectAttemptsRepository connectAttemptsRepository,
      VpnNotificationManager notificationManager, SettingRepository settingRepo) {
    // Builds a new object every time and keeps no reference, so two calls with the same arguments
    // give two distinct services that share those argument objects.
    return new XRayService(locationRepository, currentLocationRepo, logService, scope, ioDispatcher, defaultDispatcher, analyzeParams, context, deviceConnectionState, completedJob, connectAttemptsRepository, notificationManager, settingRepo);
  }
}
