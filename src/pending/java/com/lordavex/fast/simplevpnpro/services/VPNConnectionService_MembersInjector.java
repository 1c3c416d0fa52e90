/*
 * Fills the dependency fields of an already constructed VPNConnectionService, rather than passing
 * them to a constructor. The constructor stores twelve suppliers.
 * injectMembers(VPNConnectionService) reads each supplier once, casts its value and hands it to
 * one static inject method, which writes the matching field on the instance directly. The static
 * inject methods can also be called on their own to set a single field, and create() is a plain
 * wrapper around the constructor.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import X7.a_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;
import com.lordavex.fast.simplevpnpro.repositories.SettingDatastoreRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNStates;
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher;

public final class VPNConnectionService_MembersInjector implements a_2 {
  /**
   * Supplies a ConnectConfigRepository, which ends up in the service's locationRepository field.
   */
  private final Provider locationRepositoryProvider;

  private final Provider configRepositoryProvider;

  private final Provider settingRepositoryProvider;

  /**
   * Supplies a LocationRestrictionsManager, which is stored in the currentLocationRepo field.
   */
  private final Provider currentLocationRepoProvider;

  private final Provider contextProvider;

  private final Provider logServiceProvider;

  private final Provider coroutineScopeProvider;

  private final Provider webserviceProvider;

  private final Provider networkDispatcherProvider;

  private final Provider ioDispatcherProvider;

  private final Provider logSaverProvider;

  private final Provider vpnStatesProvider;

  public VPNConnectionService_MembersInjector(
      Provider locationRepositoryProvider,
      Provider configRepositoryProvider,
      Provider settingRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider webserviceProvider,
      Provider networkDispatcherProvider,
      Provider ioDispatcherProvider, Provider logSaverProvider,
      Provider vpnStatesProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.webserviceProvider = webserviceProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logSaverProvider = logSaverProvider;
    this.vpnStatesProvider = vpnStatesProvider;
  }

  /**
   * Entry point for callers holding the instance as Object. Passing anything other than a
   * VPNConnectionService throws ClassCastException before any field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((VPNConnectionService) instance);
  }

  /**
   * Assigns the fields one at a time in this order, calling each supplier exactly once per
   * invocation. If a supplier throws, injection stops there: fields earlier in the list are
   * already set, and later ones keep their previous values. Running it twice on the same instance
   * overwrites every field with fresh supplier results.
   */
  public void injectMembers(VPNConnectionService instance) {
    injectLocationRepository(instance, (ConnectConfigRepository) locationRepositoryProvider.get());
    injectConfigRepository(instance, (ConfigDatastoreRepository) configRepositoryProvider.get());
    injectSettingRepository(instance, (SettingDatastoreRepository) settingRepositoryProvider.get());
    injectCurrentLocationRepo(instance, (LocationRestrictionsManager) currentLocationRepoProvider.get());
    injectContext(instance, (Context) contextProvider.get());
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectCoroutineScope(instance, (CoroutineScope) coroutineScopeProvider.get());
    injectWebservice(instance, (Webservice) webserviceProvider.get());
    // The network and IO dispatchers share the type CoroutineDispatcher. Swapping these two suppliers would still
    // compile and run, with the dispatchers reversed.
    injectNetworkDispatcher(instance, (CoroutineDispatcher) networkDispatcherProvider.get());
    injectIoDispatcher(instance, (CoroutineDispatcher) ioDispatcherProvider.get());
    injectLogSaver(instance, (LogSaver) logSaverProvider.get());
    injectVpnStates(instance, (VPNStates) vpnStatesProvider.get());
  }

  /**
   * Returns the injector as X7.a_2, while the suppliers it takes are Provider.
   */
  public static a_2 create(
      Provider locationRepositoryProvider,
      Provider configRepositoryProvider,
      Provider settingRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider webserviceProvider,
      Provider networkDispatcherProvider,
      Provider ioDispatcherProvider, Provider logSaverProvider,
      Provider vpnStatesProvider) {
    return new VPNConnectionService_MembersInjector(locationRepositoryProvider, configRepositoryProvider, settingRepositoryProvider, currentLocationRepoProvider, contextProvider, logServiceProvider, coroutineScopeProvider, webserviceProvider, networkDispatcherProvider, ioDispatcherProvider, logSaverProvider, vpnStatesProvider);
  }

  /**
   * Each static inject method assigns its field with no check, so passing null clears the field.
   * The fields it writes must be visible to this class, which sits in the same package as
   * VPNConnectionService.
   */
  public static void injectConfigRepository(VPNConnectionService instance,
      ConfigDatastoreRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectContext(VPNConnectionService instance, Context context) {
    instance.context = context;
  }

  public static void injectCoroutineScope(VPNConnectionService instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectCurrentLocationRepo(VPNConnectionService instance,
      LocationRestrictionsManager currentLocationRepo) {
    instance.currentLocationRepo = currentLocationRepo;
  }

  @IoDispatcher
  public static void injectIoDispatcher(VPNConnectionService instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectLocationRepository(VPNConnectionService instance,
      ConnectConfigRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectLogSaver(VPNConnectionService instance, LogSaver logSaver) {
    instance.logSaver = logSaver;
  }

  public static void injectLogService(VPNConnectionService instance, LogService logService) {
    instance.logService = logService;
  }

  /**
   * Mirrors injectIoDispatcher, with only the annotation and target field differing. Which
   * dispatcher lands in which field rests on the supplier passed to each setter.
   */
  @NetworkDispatcher
  public static void injectNetworkDispatcher(VPNConnectionService instance,
      CoroutineDispatcher networkDispatcher) {
    instance.networkDispatcher = networkDispatcher;
  }

  public static void injectSettingRepository(VPNConnectionService instance,
      SettingDatastoreRepository settingRepository) {
    instance.settingRepository = settingRepository;
  }

  /**
   * Stores the VPNStates object. It is the final field set by injectMembers(), so it stays
   * unassigned if any earlier supplier throws.
   */
  public static void injectVpnStates(VPNConnectionService instance, VPNStates vpnStates) {
    instance.vpnStates = vpnStates;
  }

  /**
   * Like the other setters, it writes the field directly and returns nothing, so success shows
   * only in the instance's state.
   */
  public static void injectWebservice(VPNConnectionService instance, Webservice webservice) {
    instance.webservice = webservice;
  }
}
