package com.lordavex.fast.simplevpnpro.ui.home;

import android.content.Context;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.support.MessageRepository;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import hh.a_2;

import qk.y_2;

/**
 * Builds HomeViewModel from twenty-one providers. Nothing is cached: every get() asks each
 * provider again and returns a new view model.
 */
public final class HomeViewModel_Factory implements uf.c {
  private final a_2 vpnServiceProvider;

  private final a_2 adsServiceProvider;

  private final a_2 logServiceProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 locationRestrictionsManagerProvider;

  private final a_2 premiumEnforcementProvider;

  private final a_2 blockVpnIfSubscriptionExpiredUseCaseProvider;

  private final a_2 connectConfigRepoProvider;

  private final a_2 helperShowPrivacyProvider;

  private final a_2 premiumRepoProvider;

  private final a_2 vpnMetricsCollectorProvider;

  private final a_2 appContextProvider;

  private final a_2 paywallTypeManagerProvider;

  private final a_2 userInfoRepoProvider;

  private final a_2 supportNotificationStoreProvider;

  private final a_2 messagesRepositoryProvider;

  private final a_2 userFlowSaverProvider;

  private final a_2 settingRepositoryProvider;

  private final a_2 specialOfferManagerProvider;

  private final a_2 mainDispatcherProvider;

  private final a_2 appConfigRepositoryProvider;

  /**
   * Argument order is positional and is repeated in create(), get() and newInstance(), so all four
   * must stay in step. defaultDispatcherProvider and mainDispatcherProvider share a type, so
   * exchanging them compiles without warning. Note that userInfoRepoProvider supplies the
   * AppInfoRepository.
   */
  public HomeViewModel_Factory(a_2 vpnServiceProvider,
      a_2 adsServiceProvider, a_2 logServiceProvider,
      a_2 defaultDispatcherProvider,
      a_2 locationRestrictionsManagerProvider,
      a_2 premiumEnforcementProvider,
      a_2 blockVpnIfSubscriptionExpiredUseCaseProvider,
      a_2 connectConfigRepoProvider,
      a_2 helperShowPrivacyProvider,
      a_2 premiumRepoProvider,
      a_2 vpnMetricsCollectorProvider,
      a_2 appContextProvider,
      a_2 paywallTypeManagerProvider,
      a_2 userInfoRepoProvider,
      a_2 supportNotificationStoreProvider,
      a_2 messagesRepositoryProvider,
      a_2 userFlowSaverProvider,
      a_2 settingRepositoryProvider,
      a_2 specialOfferManagerProvider,
      a_2 mainDispatcherProvider,
      a_2 appConfigRepositoryProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.blockVpnIfSubscriptionExpiredUseCaseProvider = blockVpnIfSubscriptionExpiredUseCaseProvider;
    this.connectConfigRepoProvider = connectConfigRepoProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.vpnMetricsCollectorProvider = vpnMetricsCollectorProvider;
    this.appContextProvider = appContextProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    this.userInfoRepoProvider = userInfoRepoProvider;
    this.supportNotificationStoreProvider = supportNotificationStoreProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.specialOfferManagerProvider = specialOfferManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  /**
   * Providers are queried left to right, once each per call. If one throws or returns the wrong
   * type, no view model is made and the providers after it are not called.
   */
  @Override
  public HomeViewModel get() {
    return newInstance((VPNServiceInterface) vpnServiceProvider.get(), (AdsService) adsServiceProvider.get(), (LogService) logServiceProvider.get(), (y_2) defaultDispatcherProvider.get(), (LocationRestrictionsManager) locationRestrictionsManagerProvider.get(), (PremiumEnforcement) premiumEnforcementProvider.get(), (BlockVpnIfSubscriptionExpiredUseCase) blockVpnIfSubscriptionExpiredUseCaseProvider.get(), (ConnectConfigRepository) connectConfigRepoProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get(), (VpnMetricsCollector) vpnMetricsCollectorProvider.get(), (Context) appContextProvider.get(), (PaywallTypeManager) paywallTypeManagerProvider.get(), (AppInfoRepository) userInfoRepoProvider.get(), (SupportNotificationStore) supportNotificationStoreProvider.get(), (MessageRepository) messagesRepositoryProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (ConfigStore) settingRepositoryProvider.get(), (SpecialOfferManager) specialOfferManagerProvider.get(), (y_2) mainDispatcherProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and passes them through
   * unchanged.
   */
  public static HomeViewModel_Factory create(a_2 vpnServiceProvider,
      a_2 adsServiceProvider, a_2 logServiceProvider,
      a_2 defaultDispatcherProvider,
      a_2 locationRestrictionsManagerProvider,
      a_2 premiumEnforcementProvider,
      a_2 blockVpnIfSubscriptionExpiredUseCaseProvider,
      a_2 connectConfigRepoProvider,
      a_2 helperShowPrivacyProvider,
      a_2 premiumRepoProvider,
      a_2 vpnMetricsCollectorProvider,
      a_2 appContextProvider,
      a_2 paywallTypeManagerProvider,
      a_2 userInfoRepoProvider,
      a_2 supportNotificationStoreProvider,
      a_2 messagesRepositoryProvider,
      a_2 userFlowSaverProvider,
      a_2 settingRepositoryProvider,
      a_2 specialOfferManagerProvider,
      a_2 mainDispatcherProvider,
      a_2 appConfigRepositoryProvider) {
    return new HomeViewModel_Factory(vpnServiceProvider, adsServiceProvider, logServiceProvider, defaultDispatcherProvider, locationRestrictionsManagerProvider, premiumEnforcementProvider, blockVpnIfSubscriptionExpiredUseCaseProvider, connectConfigRepoProvider, helperShowPrivacyProvider, premiumRepoProvider, vpnMetricsCollectorProvider, appContextProvider, paywallTypeManagerProvider, userInfoRepoProvider, supportNotificationStoreProvider, messagesRepositoryProvider, userFlowSaverProvider, settingRepositoryProvider, specialOfferManagerProvider, mainDispatcherProvider, appConfigRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready values without the providers. Parameter order
   * follows HomeViewModel's constructor: the default dispatcher is fourth, appContext twelfth and
   * the main dispatcher twentieth.
   */
  public static HomeViewModel newInstance(VPNServiceInterface vpnService, AdsService adsService,
      LogService logService, y_2 defaultDispatcher,
      LocationRestrictionsManager locationRestrictionsManager, PremiumEnforcement premiumEnforcement,
      BlockVpnIfSubscriptionExpiredUseCase blockVpnIfSubscriptionExpiredUseCase,
      ConnectConfigRepository connectConfigRepo, HelperShowPrivacy helperShowPrivacy,
      PremiumStatusRepository premiumRepo, VpnMetricsCollector vpnMetricsCollector, Context appContext,
      PaywallTypeManager paywallTypeManager, AppInfoRepository userInfoRepo,
      SupportNotificationStore supportNotificationStore, MessageRepository messagesRepository,
      UserFlowSaver userFlowSaver, ConfigStore settingRepository,
      SpecialOfferManager specialOfferManager, y_2 mainDispatcher,
      AppConfigRepository appConfigRepository) {
    return new HomeViewModel(vpnService, adsService, logService, defaultDispatcher, locationRestrictionsManager, premiumEnforcement, blockVpnIfSubscriptionExpiredUseCase, connectConfigRepo, helperShowPrivacy, premiumRepo, vpnMetricsCollector, appContext, paywallTypeManager, userInfoRepo, supportNotificationStore, messagesRepository, userFlowSaver, settingRepository, specialOfferManager, mainDispatcher, appConfigRepository);
  }
}
