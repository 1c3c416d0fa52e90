package com.lordavex.fast.simplevpnpro.services;

import app.config.ConfigStore;

import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

/**
 * Fills the eight dependency fields of an existing AlwaysNotifyService instead of constructing
 * one. The fields are written directly, so they must stay non-private to this package and must not
 * be final.
 */
public final class AlwaysNotifyService_MembersInjector implements tf.a_2 {
  private final a_2 vpnServiceProvider;

  private final a_2 logServiceProvider;

  private final a_2 featureTogglesRepoProvider;

  private final a_2 settingRepositoryProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 notificationFactoryProvider;

  private final a_2 premiumStatusRepositoryProvider;

  public AlwaysNotifyService_MembersInjector(
      a_2 vpnServiceProvider,
      a_2 logServiceProvider,
      a_2 featureTogglesRepoProvider,
      a_2 settingRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 notificationFactoryProvider,
      a_2 premiumStatusRepositoryProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.featureTogglesRepoProvider = featureTogglesRepoProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
  }

  public static tf.a_2 create(
      a_2 vpnServiceProvider,
      a_2 logServiceProvider,
      a_2 featureTogglesRepoProvider,
      a_2 settingRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 notificationFactoryProvider,
      a_2 premiumStatusRepositoryProvider) {
    return new AlwaysNotifyService_MembersInjector(vpnServiceProvider, logServiceProvider, featureTogglesRepoProvider, settingRepositoryProvider, coroutineScopeProvider, ioDispatcherProvider, notificationFactoryProvider, premiumStatusRepositoryProvider);
  }

  /**
   * Untyped entry point. Passing anything other than an AlwaysNotifyService throws
   * ClassCastException here.
   */
  public void injectMembers(Object instance) {
    injectMembers((AlwaysNotifyService) instance);
  }

  /**
   * Each provider is asked once per call, in field-declaration order, and each result is cast to
   * the field's type. If a provider returns the wrong type, the cast fails; earlier fields are
   * already set and later ones stay untouched.
   */
  public void injectMembers(AlwaysNotifyService instance) {
    injectVpnService(instance, (VPNServiceInterface) vpnServiceProvider.get());
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectFeatureTogglesRepo(instance, (FeatureTogglesRepository) featureTogglesRepoProvider.get());
    // The ConfigStore from settingRepositoryProvider lands in the field named settingRepository.
    injectSettingRepository(instance, (ConfigStore) settingRepositoryProvider.get());
    injectCoroutineScope(instance, (c0_2) coroutineScopeProvider.get());
    injectIoDispatcher(instance, (y_2) ioDispatcherProvider.get());
    injectNotificationFactory(instance, (NotificationBuilderFactory) notificationFactoryProvider.get());
    injectPremiumStatusRepository(instance, (PremiumStatusRepository) premiumStatusRepositoryProvider.get());
  }

  /**
   * The static inject methods let a caller set one field alone, for example to replace a single
   * dependency without running the full injection.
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

  public static void injectCoroutineScope(AlwaysNotifyService instance, c0_2 coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  @IoDispatcher
  public static void injectIoDispatcher(AlwaysNotifyService instance, y_2 ioDispatcher) {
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
