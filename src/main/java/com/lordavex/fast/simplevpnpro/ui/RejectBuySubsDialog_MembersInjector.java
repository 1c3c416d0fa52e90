/*
 * Sets the three injected fields of a RejectBuySubsDialog for Dagger. injectMembers fetches one
 * value per provider and writes them in the order log service, flow saver, premium enforcement. It
 * does this through the static inject methods, which assign the dialog's fields directly. create
 * wraps three providers in an injector.
 */
package com.lordavex.fast.simplevpnpro.ui;

import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.logger.api.LogService;

public final class RejectBuySubsDialog_MembersInjector implements dagger.MembersInjector<RejectBuySubsDialog> {
  private final javax.inject.Provider<LogService> logServiceProvider;

  private final javax.inject.Provider<UserFlowSaver> flowSaverProvider;

  private final javax.inject.Provider<PremiumEnforcement> premiumEnforcementProvider;

  public RejectBuySubsDialog_MembersInjector(javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<UserFlowSaver> flowSaverProvider,
      javax.inject.Provider<PremiumEnforcement> premiumEnforcementProvider) {
    this.logServiceProvider = logServiceProvider;
    this.flowSaverProvider = flowSaverProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
  }

  public static dagger.MembersInjector<RejectBuySubsDialog> create(javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<UserFlowSaver> flowSaverProvider,
      javax.inject.Provider<PremiumEnforcement> premiumEnforcementProvider) {
    return new RejectBuySubsDialog_MembersInjector(logServiceProvider, flowSaverProvider, premiumEnforcementProvider);
  }

  @Override
  public void injectMembers(RejectBuySubsDialog instance) {
    injectLogService(instance, logServiceProvider.get());
    injectFlowSaver(instance, flowSaverProvider.get());
    injectPremiumEnforcement(instance, premiumEnforcementProvider.get());
  }

  /**
   * The static setters let callers assign a single field without a provider. They need the
   * dialog's fields to be visible from this package.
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
