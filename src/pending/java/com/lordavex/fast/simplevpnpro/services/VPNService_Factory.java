/*
 * Creates VPNService objects from values held in javax.inject providers. The constructor and
 * create() only keep fifteen providers. get() asks each provider for a value in declaration order
 * and passes the results to newInstance, which calls the VPNService constructor directly. Beyond
 * those provider references the class keeps no state, so any sharing between services comes from
 * the providers. One rule holds for all four parameter lists: they must match the VPNService
 * constructor position for position.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository;
import com.lordavex.fast.simplevpnpro.utils.UniqueRandomGenerator;

/**
 * Supplies VPNService instances from fifteen providers. Each provider is resolved on every get(),
 * never when the factory is built.
 */
public final class VPNService_Factory implements Provider<VPNService> {
  /**
   * Typed as ConnectConfigRepository, but routed to the constructor's locationRepository parameter
   * as the first argument.
   */
  private final Provider<ConnectConfigRepository> locationRepositoryProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  /**
   * Yields a LocationRestrictionsManager, which the service receives as currentLocationRepo, its
   * third argument.
   */
  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  /**
   * Context is the fourth argument, between currentLocationRepo and logService.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Typed as ConfigDatastoreRepository; the service receives it as configRepository, the sixth
   * argument.
   */
  private final Provider<ConfigDatastoreRepository> configRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This provider and the next two share the CoroutineDispatcher type. The compiler cannot catch a swap
   * between them, so their position in every parameter list is the only thing keeping main,
   * network and default apart.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Ninth argument; it must sit between the main and default dispatchers in every parameter list.
   */
  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  /**
   * Tenth argument, and the last of the three dispatchers.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LimitDialogService> limitDialogServiceProvider;

  /**
   * Twelfth argument, received by the service as remoteConfRepo.
   */
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider;

  /**
   * The target constructor receives this as indexGenerator, not under the provider's type name.
   */
  private final Provider<UniqueRandomGenerator> indexGeneratorProvider;

  /**
   * Fourteenth argument, typed as ProtocolConnectAttemptsRepository.
   */
  private final Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider;

  /**
   * Fifteenth and final argument; it is resolved last in get().
   */
  private final Provider<VpnNotificationManager> notificationManagerProvider;

  /**
   * Stores references and calls no provider. Building the factory therefore cannot fail because a
   * dependency is unavailable; such failures show up on the first get().
   */
  public VPNService_Factory(Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<LogService> logServiceProvider,
      Provider<ConfigDatastoreRepository> configRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LimitDialogService> limitDialogServiceProvider,
      Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider,
      Provider<UniqueRandomGenerator> indexGeneratorProvider,
      Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider,
      Provider<VpnNotificationManager> notificationManagerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    // Each dispatcher field takes the parameter with the same name. A crossed assignment here
    // would still compile, because all three are Provider<CoroutineDispatcher>.
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.limitDialogServiceProvider = limitDialogServiceProvider;
    this.remoteConfRepoProvider = remoteConfRepoProvider;
    // The UniqueRandomGenerator provider is kept here and resolved in get() as the thirteenth
    // argument.
    this.indexGeneratorProvider = indexGeneratorProvider;
    this.connectAttemptsRepositoryProvider = connectAttemptsRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Implements Provider.get, so this factory can be passed wherever a Provider<VPNService> is
   * expected, such as the vpnServiceProvider parameter of VPNServiceAdapter_Factory.
   */
  @Override
  public VPNService get() {
    // Each call resolves all fifteen providers in argument order and builds a new VPNService. If
    // any provider throws, nothing is constructed. Sharing between calls depends on the providers'
    // scopes.
    return newInstance(locationRepositoryProvider.get(), settingRepositoryProvider.get(), currentLocationRepoProvider.get(), contextProvider.get(), logServiceProvider.get(), configRepositoryProvider.get(), coroutineScopeProvider.get(), mainDispatcherProvider.get(), networkDispatcherProvider.get(), defaultDispatcherProvider.get(), limitDialogServiceProvider.get(), remoteConfRepoProvider.get(), indexGeneratorProvider.get(), connectAttemptsRepositoryProvider.get(), notificationManagerProvider.get());
  }

  /**
   * Only stores the providers. No dependency is requested here.
   */
  public static VPNService_Factory create(
      Provider<ConnectConfigRepository> locationRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<LogService> logServiceProvider,
      Provider<ConfigDatastoreRepository> configRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LimitDialogService> limitDialogServiceProvider,
      Provider<MultiSourceRemoteConfigRepository> remoteConfRepoProvider,
      Provider<UniqueRandomGenerator> indexGeneratorProvider,
      Provider<ProtocolConnectAttemptsRepository> connectAttemptsRepositoryProvider,
      Provider<VpnNotificationManager> notificationManagerProvider) {
    // Forwards the providers in constructor order. Calling create() or the constructor gives an
    // equivalent factory.
    return new VPNService_Factory(locationRepositoryProvider, settingRepositoryProvider, currentLocationRepoProvider, contextProvider, logServiceProvider, configRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider, networkDispatcherProvider, defaultDispatcherProvider, limitDialogServiceProvider, remoteConfRepoProvider, indexGeneratorProvider, connectAttemptsRepositoryProvider, notificationManagerProvider);
  }

  /**
   * The eighth, ninth and tenth arguments must stay main, network, then default dispatcher,
   * matching the VPNService constructor. Reordering them still compiles but hands the service the
   * wrong dispatcher.
   */
  public static VPNService newInstance(ConnectConfigRepository locationRepository,
      SettingRepository settingRepository, LocationRestrictionsManager currentLocationRepo,
      Context context, LogService logService, ConfigDatastoreRepository configRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher networkDispatcher, CoroutineDispatcher defaultDispatcher,
      LimitDialogService limitDialogService, MultiSourceRemoteConfigRepository remoteConfRepo,
      UniqueRandomGenerator indexGenerator,
      ProtocolConnectAttemptsRepository connectAttemptsRepository,
      VpnNotificationManager notificationManager) {
    // A single constructor call with no provider lookup. A caller that already holds all fifteen
    // values can build a service this way without a factory instance.
    return new VPNService(locationRepository, settingRepository, currentLocationRepo, context, logService, configRepository, coroutineScope, mainDispatcher, networkDispatcher, defaultDispatcher, limitDialogService, remoteConfRepo, indexGenerator, connectAttemptsRepository, notificationManager);
  }
}
