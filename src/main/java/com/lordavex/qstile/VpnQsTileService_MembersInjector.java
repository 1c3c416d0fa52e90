/*
 * Fills four fields of an existing VpnQsTileService instead of passing them to a constructor.
 * injectMembers takes one value from each provider and writes it through the static inject
 * methods. The fields are the LogService, a default CoroutineDispatcher, the VPNServiceInterface
 * and the PremiumStatusRepository. TileClickTask reads logService, vpnService and
 * premiumStatusRepository through the service, and TileStateTask reads vpnService. Those fields
 * must therefore be injected before either task runs.
 */
package com.lordavex.qstile;

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VpnQsTileService_MembersInjector implements MembersInjector<VpnQsTileService> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepositoryProvider;

  public VpnQsTileService_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
  }

  public static MembersInjector<VpnQsTileService> create(Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    return new VpnQsTileService_MembersInjector(logServiceProvider, defaultDispatcherProvider,
        vpnServiceProvider, premiumStatusRepositoryProvider);
  }

  @Override
  public void injectMembers(VpnQsTileService instance) {
    // Each provider is asked once per injection, in field order. Calling injectMembers again
    // replaces all four values on the same instance.
    injectLogService(instance, logServiceProvider.get());
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    injectVpnService(instance, vpnServiceProvider.get());
    injectPremiumStatusRepository(instance, premiumStatusRepositoryProvider.get());
  }

  /**
   * Public and static, so one field can be set on its own without touching the other providers.
   */
  public static void injectLogService(VpnQsTileService instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectDefaultDispatcher(VpnQsTileService instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  public static void injectVpnService(VpnQsTileService instance, VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectPremiumStatusRepository(VpnQsTileService instance,
      PremiumStatusRepository premiumStatusRepository) {
    instance.premiumStatusRepository = premiumStatusRepository;
  }
}
