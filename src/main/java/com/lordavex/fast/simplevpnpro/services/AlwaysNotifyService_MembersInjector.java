/*
 * Fills the eight dependency fields of an AlwaysNotifyService from stored providers. injectMembers
 * pulls one value from each provider in a fixed order and hands it to a static setter that assigns
 * the matching field directly, so those fields are reachable from this package and are not
 * private. A caller can also use the static setters to set a single field without the injector.
 * Nothing is read back, and each injection overwrites whatever the fields held before.
 */
package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AlwaysNotifyService_MembersInjector implements MembersInjector {
  /**
   * Only providers are stored here, one for each field of AlwaysNotifyService, and none is called
   * until injectMembers runs.
   */
  private final Provider vpnServiceProvider;

  private final Provider logServiceProvider;

  private final Provider featureTogglesRepoProvider;

  private final Provider settingRepositoryProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider notificationFactoryProvider;

  private final Provider premiumStatusRepositoryProvider;

  public AlwaysNotifyService_MembersInjector(
      Provider vpnServiceProvider,
      Provider logServiceProvider,
      Provider featureTogglesRepoProvider,
      Provider settingRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider,
      Provider notificationFactoryProvider,
      Provider premiumStatusRepositoryProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.featureTogglesRepoProvider = featureTogglesRepoProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
  }

  /**
   * The return type is the MembersInjector interface rather than this class, so callers see only
   * injectMembers.
   */
  public static MembersInjector create(
      Provider vpnServiceProvider,
      Provider logServiceProvider,
      Provider featureTogglesRepoProvider,
      Provider settingRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider,
      Provider notificationFactoryProvider,
      Provider premiumStatusRepositoryProvider) {
    return new AlwaysNotifyService_MembersInjector(vpnServiceProvider, logServiceProvider, featureTogglesRepoProvider, settingRepositoryProvider, coroutineScopeProvider, ioDispatcherProvider, notificationFactoryProvider, premiumStatusRepositoryProvider);
  }

  /**
   * This is the entry point for callers holding an untyped instance. Anything that is not an
   * AlwaysNotifyService throws ClassCastException before any field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((AlwaysNotifyService) instance);
  }

  /**
   * Each provider's get() is called once per injection, eight calls in all, in the order shown. If
   * a provider throws or a cast fails, the fields already assigned keep their new values and the
   * remaining fields keep their old ones.
   */
  public void injectMembers(AlwaysNotifyService instance) {
    injectVpnService(instance, (VPNServiceInterface) vpnServiceProvider.get());
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectFeatureTogglesRepo(instance, (FeatureTogglesRepository) featureTogglesRepoProvider.get());
    // The field named settingRepository receives a ConfigStore.
    injectSettingRepository(instance, (ConfigStore) settingRepositoryProvider.get());
    injectCoroutineScope(instance, (CoroutineScope) coroutineScopeProvider.get());
    // This is the only CoroutineDispatcher injected, and it comes from ioDispatcherProvider.
    injectIoDispatcher(instance, (CoroutineDispatcher) ioDispatcherProvider.get());
    injectNotificationFactory(instance, (NotificationBuilderFactory) notificationFactoryProvider.get());
    injectPremiumStatusRepository(instance, (PremiumStatusRepository) premiumStatusRepositoryProvider.get());
  }

  /**
   * Each static setter assigns directly with no null check, so a null argument is stored as is.
   */
  public static void injectVpnService(AlwaysNotifyService instance, VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectLogService(AlwaysNotifyService instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectFeatureTogglesRepo(
      AlwaysNotifyService instance, FeatureTogglesRepository featureTogglesRepo) {
    instance.featureTogglesRepo = featureTogglesRepo;
  }

  public static void injectSettingRepository(
      AlwaysNotifyService instance, ConfigStore settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectCoroutineScope(AlwaysNotifyService instance, CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  /**
   * The IoDispatcher qualifier on this setter tags which dispatcher binding it expects.
   */
  @IoDispatcher
  public static void injectIoDispatcher(AlwaysNotifyService instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectNotificationFactory(
      AlwaysNotifyService instance, NotificationBuilderFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void injectPremiumStatusRepository(
      AlwaysNotifyService instance, PremiumStatusRepository premiumStatusRepository) {
    instance.premiumStatusRepository = premiumStatusRepository;
  }
}
