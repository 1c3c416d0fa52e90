/*
 * Builds the view model for the quick-offer all-plans paywall by handing each injected service to
 * PaywallViewModel and exposing one offer list for the screen.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The bare 2 is passed by position, so it fills the eighth constructor parameter of
 * PaywallViewModel; paywallTag is taken from the QUICK_OFFER_ALL entry's meta.
 */
class AllPlansViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
    helperShowPrivacy: HelperShowPrivacy
) : PaywallViewModel(
    helperShowPrivacy = helperShowPrivacy,
    purchaseManager = purchaseManager,
    logService = logService,
    defaultDispatcher = defaultDispatcher,
    mainDispatcher = mainDispatcher,
    metricsCollector = metricsCollector,
    userFlow = userFlow,
    2,
    paywallTag = PaywallType.QUICK_OFFER_ALL.meta.tag
) {
    /**
     * Runs after the PaywallViewModel constructor finishes, so it stores the source's value at
     * that moment instead of re-reading it on each access.
     */
    val offers = sortedNonEmptyTrialFirstSubscriptionOffers
}
