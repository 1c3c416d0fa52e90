/*
 * Backs the cup paywall by turning the base view model's firstOffer stream into a CupOfferPack
 * state, where each offer is paired with a price-and-trial sentence built from app resources. The
 * state is collected eagerly on the default dispatcher and starts as Loading, so the screen can
 * read dataPack before any offer arrives. Leaving the paywall is handed to PaywallTypeManager as a
 * post-paywall request.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Most dependencies are only passed on to PaywallViewModel; appContext is kept for resource
 * lookups, paywallTypeManager for navigation, and the base receives the CUP tag.
 */
class PaywallCupViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    private val paywallTypeManager: PaywallTypeManager
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    null,
    PaywallType.CUP.meta.tag
) {
    /**
     * Collection starts at construction, so the flow holds a value before the UI subscribes; each
     * Resourcer from firstOffer is converted through its own map with the offer built into a pack.
     */
    internal val dataPack: StateFlow<Resourcer<CupOfferPack>> = firstOffer
        .map { resourcer ->
            resourcer.map { CupOfferPack(it, it.createOfferDescription()) }
        }.stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Eagerly,
            initialValue = Resourcer.Loading()
        )

    private fun SubscriptionOffer.createOfferDescription(): String {
        // Only offers with a trial get the after FREE … Trial. phrase, with the trial duration
        // adapted using a hyphen separator; otherwise this part is an empty string.
        val trialDescription = if (hasTrial()) {
            "after FREE ${adaptToDurationText(trialHumanReadableDuration(appContext.resources), true, "-")} Trial."
        } else ""
        val paymentDurationDescription = adaptToDurationText(humanReadableDuration(appContext.resources), capitalize = false)
        // The currency code sits directly before the formatted price, followed by a slash, the
        // lower-case billing period and then the trial phrase.
        return "$currencyCode${formattedPrice()}/$paymentDurationDescription $trialDescription"
    }

    fun navigateToPostPaywallOrClose(fragment: Fragment, arguments: Bundle?) {
        paywallTypeManager.navigateToPaywall(
            fragment,
            PaywallRequestEvent.POST_PAYWALL,
            arguments
        )
    }
}
