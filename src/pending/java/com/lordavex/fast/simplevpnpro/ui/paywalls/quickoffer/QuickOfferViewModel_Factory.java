package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;

import qk.y_2;

import uf.c;

/**
 * Builds a QuickOfferViewModel from eleven held sources, each resolved only inside get().
 */
public final class QuickOfferViewModel_Factory implements c {
  private final hh.a_2 purchaseManagerProvider;

  private final hh.a_2 helperShowPrivacyProvider;

  private final hh.a_2 appContextProvider;

  private final hh.a_2 logServiceProvider;

  private final hh.a_2 defaultDispatcherProvider;

  private final hh.a_2 mainDispatcherProvider;

  private final hh.a_2 metricsCollectorProvider;

  private final hh.a_2 userFlowProvider;

  /**
   * configProvider yields the PaywallsConfigRepository, while settingRepositoryProvider yields the
   * ConfigStore. The field names do not follow the types.
   */
  private final hh.a_2 configProvider;

  private final hh.a_2 settingRepositoryProvider;

  private final hh.a_2 paywallTypeManagerProvider;

  /**
   * The constructor only stores its arguments and checks none of them for null, so a null source
   * fails later in get().
   */
  public QuickOfferViewModel_Factory(hh.a_2 purchaseManagerProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 appContextProvider, hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider,
      hh.a_2 configProvider,
      hh.a_2 settingRepositoryProvider,
      hh.a_2 paywallTypeManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.appContextProvider = appContextProvider;
    this.logServiceProvider = logServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
    this.userFlowProvider = userFlowProvider;
    this.configProvider = configProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
  }

  @Override
  public QuickOfferViewModel get() {
    // Resolves all eleven sources on every call and builds a new view model each time. Each cast
    // must agree with what its source yields.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (HelperShowPrivacy) helperShowPrivacyProvider.get(), (Context) appContextProvider.get(), (LogService) logServiceProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (PaywallMetricsCollector) metricsCollectorProvider.get(), (UserFlowSaver) userFlowProvider.get(), (PaywallsConfigRepository) configProvider.get(), (ConfigStore) settingRepositoryProvider.get(), (PaywallTypeManager) paywallTypeManagerProvider.get());
  }

  public static QuickOfferViewModel_Factory create(
      hh.a_2 purchaseManagerProvider,
      hh.a_2 helperShowPrivacyProvider,
      hh.a_2 appContextProvider, hh.a_2 logServiceProvider,
      hh.a_2 defaultDispatcherProvider,
      hh.a_2 mainDispatcherProvider,
      hh.a_2 metricsCollectorProvider,
      hh.a_2 userFlowProvider,
      hh.a_2 configProvider,
      hh.a_2 settingRepositoryProvider,
      hh.a_2 paywallTypeManagerProvider) {
    return new QuickOfferViewModel_Factory(purchaseManagerProvider, helperShowPrivacyProvider, appContextProvider, logServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, metricsCollectorProvider, userFlowProvider, configProvider, settingRepositoryProvider, paywallTypeManagerProvider);
  }

  /**
   * Parameter order must match QuickOfferViewModel's constructor exactly. Both y_2 values share a
   * type, so a swap compiles silently. configProperty receives the PaywallsConfigRepository.
   */
  public static QuickOfferViewModel newInstance(PurchaseManager purchaseManager,
      HelperShowPrivacy helperShowPrivacy, Context appContext, LogService logService,
      y_2 defaultDispatcher, y_2 mainDispatcher,
      PaywallMetricsCollector metricsCollector, UserFlowSaver userFlowSaver,
      PaywallsConfigRepository configProperty, ConfigStore settingRepository,
      PaywallTypeManager paywallTypeManager) {
    return new QuickOfferViewModel(purchaseManager, helperShowPrivacy, appContext, logService, defaultDispatcher, mainDispatcher, metricsCollector, userFlowSaver, configProperty, settingRepository, paywallTypeManager);
  }
}
