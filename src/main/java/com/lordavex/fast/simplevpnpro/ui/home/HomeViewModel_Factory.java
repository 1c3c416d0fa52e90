/*
 * Builds HomeViewModel instances for dependency injection. The constructor or create stores
 * twenty-one providers. get then reads each one once, casts the result to the parameter type and
 * hands them to newInstance, which calls the HomeViewModel constructor in the same fixed order. A
 * new HomeViewModel is created on every get call, while whether its dependencies are shared is
 * left to each provider. newInstance is static, so a HomeViewModel can also be built from plain
 * objects without any providers.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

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

public final class HomeViewModel_Factory implements Factory {
  /**
   * Providers are raw types, so each one's real type is checked only by the casts in get. A
   * wrongly bound provider surfaces as a ClassCastException when a view model is requested, not
   * when the factory is built.
   */
  private final Provider vpnServiceProvider;

  private final Provider adsServiceProvider;

  private final Provider logServiceProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider locationRestrictionsManagerProvider;

  private final Provider premiumEnforcementProvider;

  private final Provider blockVpnIfSubscriptionExpiredUseCaseProvider;

  private final Provider connectConfigRepoProvider;

  private final Provider helperShowPrivacyProvider;

  private final Provider premiumRepoProvider;

  private final Provider vpnMetricsCollectorProvider;

  /**
   * Typed as a plain Context here; nothing in this class limits it to the application context, so
   * that rests on whatever binding supplies it.
   */
  private final Provider appContextProvider;

  private final Provider paywallTypeManagerProvider;

  /**
   * Named for user info but yields an AppInfoRepository, as the cast in get shows; the
   * HomeViewModel parameter of the same name has that type.
   */
  private final Provider userInfoRepoProvider;

  private final Provider supportNotificationStoreProvider;

  private final Provider messagesRepositoryProvider;

  private final Provider userFlowSaverProvider;

  /**
   * Yields a ConfigStore despite the repository name; the fragment injector takes a ConfigStore
   * under the same field name.
   */
  private final Provider settingRepositoryProvider;

  private final Provider specialOfferManagerProvider;

  private final Provider mainDispatcherProvider;

  private final Provider appConfigRepositoryProvider;

  /**
   * The constructor only stores references and calls no provider, so building the factory creates
   * none of the dependencies. Its twenty-one raw providers are positional, and two of them are for
   * CoroutineDispatcher: default at position four and main at position twenty. Swapping those
   * would compile and run with the wrong dispatchers.
   */
  public HomeViewModel_Factory(Provider vpnServiceProvider,
      Provider adsServiceProvider, Provider logServiceProvider,
      Provider defaultDispatcherProvider,
      Provider locationRestrictionsManagerProvider,
      Provider premiumEnforcementProvider,
      Provider blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider connectConfigRepoProvider,
      Provider helperShowPrivacyProvider,
      Provider premiumRepoProvider,
      Provider vpnMetricsCollectorProvider,
      Provider appContextProvider,
      Provider paywallTypeManagerProvider,
      Provider userInfoRepoProvider,
      Provider supportNotificationStoreProvider,
      Provider messagesRepositoryProvider,
      Provider userFlowSaverProvider,
      Provider settingRepositoryProvider,
      Provider specialOfferManagerProvider,
      Provider mainDispatcherProvider,
      Provider appConfigRepositoryProvider) {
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
   * Each call reads all twenty-one providers once, in parameter order, and builds a fresh view
   * model. If any provider throws, no HomeViewModel is created, but the providers already read
   * have still been called.
   */
  @Override
  public HomeViewModel get() {
    return newInstance((VPNServiceInterface) vpnServiceProvider.get(), (AdsService) adsServiceProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (LocationRestrictionsManager) locationRestrictionsManagerProvider.get(), (PremiumEnforcement) premiumEnforcementProvider.get(), (BlockVpnIfSubscriptionExpiredUseCase) blockVpnIfSubscriptionExpiredUseCaseProvider.get(), (ConnectConfigRepository) connectConfigRepoProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get(), (VpnMetricsCollector) vpnMetricsCollectorProvider.get(), (Context) appContextProvider.get(), (PaywallTypeManager) paywallTypeManagerProvider.get(), (AppInfoRepository) userInfoRepoProvider.get(), (SupportNotificationStore) supportNotificationStoreProvider.get(), (MessageRepository) messagesRepositoryProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (ConfigStore) settingRepositoryProvider.get(), (SpecialOfferManager) specialOfferManagerProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get());
  }

  /**
   * Static factory equal to calling the constructor; callers pass the providers in the same order.
   */
  public static HomeViewModel_Factory create(Provider vpnServiceProvider,
      Provider adsServiceProvider, Provider logServiceProvider,
      Provider defaultDispatcherProvider,
      Provider locationRestrictionsManagerProvider,
      Provider premiumEnforcementProvider,
      Provider blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider connectConfigRepoProvider,
      Provider helperShowPrivacyProvider,
      Provider premiumRepoProvider,
      Provider vpnMetricsCollectorProvider,
      Provider appContextProvider,
      Provider paywallTypeManagerProvider,
      Provider userInfoRepoProvider,
      Provider supportNotificationStoreProvider,
      Provider messagesRepositoryProvider,
      Provider userFlowSaverProvider,
      Provider settingRepositoryProvider,
      Provider specialOfferManagerProvider,
      Provider mainDispatcherProvider,
      Provider appConfigRepositoryProvider) {
    return new HomeViewModel_Factory(vpnServiceProvider, adsServiceProvider, logServiceProvider, defaultDispatcherProvider, locationRestrictionsManagerProvider, premiumEnforcementProvider, blockVpnIfSubscriptionExpiredUseCaseProvider, connectConfigRepoProvider, helperShowPrivacyProvider, premiumRepoProvider, vpnMetricsCollectorProvider, appContextProvider, paywallTypeManagerProvider, userInfoRepoProvider, supportNotificationStoreProvider, messagesRepositoryProvider, userFlowSaverProvider, settingRepositoryProvider, specialOfferManagerProvider, mainDispatcherProvider, appConfigRepositoryProvider);
  }

  /**
   * Typed counterpart to get. It takes the resolved objects and calls the HomeViewModel
   * constructor directly, passing them through unchanged, so the order here must track that
   * constructor's parameter list exactly.
   */
  public static HomeViewModel newInstance(VPNServiceInterface vpnService, AdsService adsService,
      LogService logService, CoroutineDispatcher defaultDispatcher,
      LocationRestrictionsManager locationRestrictionsManager, PremiumEnforcement premiumEnforcement,
      BlockVpnIfSubscriptionExpiredUseCase blockVpnIfSubscriptionExpiredUseCase,
      ConnectConfigRepository connectConfigRepo, HelperShowPrivacy helperShowPrivacy,
      PremiumStatusRepository premiumRepo, VpnMetricsCollector vpnMetricsCollector, Context appContext,
      PaywallTypeManager paywallTypeManager, AppInfoRepository userInfoRepo,
      SupportNotificationStore supportNotificationStore, MessageRepository messagesRepository,
      UserFlowSaver userFlowSaver, ConfigStore settingRepository,
      SpecialOfferManager specialOfferManager, CoroutineDispatcher mainDispatcher,
      AppConfigRepository appConfigRepository) {
    // For example, defaultDispatcher is fourth and mainDispatcher is twentieth in both this call
    // and the constructor. An edit that reorders one list but not the other is caught only if the
    // swapped types differ.
    return new HomeViewModel(vpnService, adsService, logService, defaultDispatcher, locationRestrictionsManager, premiumEnforcement, blockVpnIfSubscriptionExpiredUseCase, connectConfigRepo, helperShowPrivacy, premiumRepo, vpnMetricsCollector, appContext, paywallTypeManager, userInfoRepo, supportNotificationStore, messagesRepository, userFlowSaver, settingRepository, specialOfferManager, mainDispatcher, appConfigRepository);
  }
}
