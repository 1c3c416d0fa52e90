package com.lordavex.fast.simplevpnpro.ui;

import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.logger.api.LogService;

/**
 * Writes the dialog's logService, flowSaver and premiumEnforcement fields directly, so those
 * fields must not be private.
 */
public final class RejectBuySubsDialog_MembersInjector implements tf.a_2<RejectBuySubsDialog> {
  private final hh.a_2<LogService> logServiceProvider;

  private final hh.a_2<UserFlowSaver> flowSaverProvider;

  private final hh.a_2<PremiumEnforcement> premiumEnforcementProvider;

  public RejectBuySubsDialog_MembersInjector(hh.a_2<LogService> logServiceProvider,
      hh.a_2<UserFlowSaver> flowSaverProvider,
      hh.a_2<PremiumEnforcement> premiumEnforcementProvider) {
    this.logServiceProvider = logServiceProvider;
    this.flowSaverProvider = flowSaverProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
  }

  public static tf.a_2<RejectBuySubsDialog> create(hh.a_2<LogService> logServiceProvider,
      hh.a_2<UserFlowSaver> flowSaverProvider,
      hh.a_2<PremiumEnforcement> premiumEnforcementProvider) {
    return new RejectBuySubsDialog_MembersInjector(logServiceProvider, flowSaverProvider, premiumEnforcementProvider);
  }

  @Override
  public void injectMembers(RejectBuySubsDialog instance) {
    // Takes a value from each provider on every injection: log service, then flow saver, then
    // premium enforcement.
    injectLogService(instance, logServiceProvider.get());
    injectFlowSaver(instance, flowSaverProvider.get());
    injectPremiumEnforcement(instance, premiumEnforcementProvider.get());
  }

  /**
   * Static, so a single field can be set without a provider.
   */
  public static void injectFlowSaver(RejectBuySubsDialog instance, UserFlowSaver flowSaver) {
    instance.flowSaver = flowSaver;
  }

  public static void injectLogService(RejectBuySubsDialog instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectPremiumEnforcement(RejectBuySubsDialog instance,
      PremiumEnforcement premiumEnforcement) {
    instance.premiumEnforcement = premiumEnforcement;
  }
}
