/*
 * Backs the shield paywall screen by turning the base class's subscription offer stream into a
 * single offer plus a price sentence for display. The base PaywallViewModel supplies the offers
 * and the shared purchase, metrics and dispatcher wiring. This class only maps that offer list
 * through dataPack, which the UI observes. Loading and errors pass through unchanged, an empty
 * list becomes an OffersListEmptyException error, and otherwise the first offer is wrapped in a
 * ShieldOfferPack. Navigation after the paywall is handed to PaywallTypeManager.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield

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
import com.lordavex.fast.simplevpnpro.ui.paywalls.OffersListEmptyException
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaywallShieldViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    private val paywallTypeManager: PaywallTypeManager,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    1,
    PaywallType.SHIELD.meta.tag,
) {

    /**
     * Sharing starts eagerly on viewModelScope with the default dispatcher, so mapping begins when
     * the ViewModel is created and runs off the main thread. It stops when the scope is cleared,
     * and readers see Loading until the first offer list arrives.
     */
    internal val dataPack: StateFlow<Resourcer<ShieldOfferPack>> = sortedNonEmptyTrialFirstSubscriptionOffers
        .map { offersResourcer ->
            when (offersResourcer) {
                is Resourcer.Loading -> Resourcer.Loading()
                is Resourcer.Error -> Resourcer.Error(offersResourcer.error)
                is Resourcer.Success -> {
                    // Only the first offer in the list is shown and any others are ignored; an
                    // empty success is reported as an error, so the UI never has to handle a
                    // missing offer.
                    val offer = offersResourcer.data.firstOrNull()
                    if (offer == null)
                        Resourcer.Error(OffersListEmptyException())
                    else
                        Resourcer.Success(
                            ShieldOfferPack(
                                subscriptionOffer = offer,
                                offersDescription = offer.createOfferDescription()
                            )
                        )
                }
            }
        }
        .stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Eagerly,
            initialValue = Resourcer.Loading(),
        )

    /**
     * Builds a sentence such as "Only USD 9.99 billed " + durationText + " after free trial.";
     * without a trial, the sentence ends with the space placed before the empty trial text.
     */
    private fun SubscriptionOffer.createOfferDescription(): String {
        val trialDescription =
            if (hasTrial())
                "after free trial."
            else
                ""

        val durationText = adaptToDurationText(humanReadableDurationAdjective(appContext.resources))

        return StringBuilder()
            .append("Only ")
            .append("$currencyCode ${formattedPrice()}")
            .append(" billed ")
            .append(durationText)
            .append(" ")
            .append(trialDescription)
            .toString()
    }

    /**
     * Sends the POST_PAYWALL event to PaywallTypeManager, which chooses the destination, and
     * passes the arguments on as given.
     */
    fun navigateToPostPaywallOrClose(fragment: Fragment, arguments: Bundle?) {
        paywallTypeManager.navigateToPaywall(
            fragment = fragment,
            paywallRequestEvent = PaywallRequestEvent.POST_PAYWALL,
            arguments = arguments
        )
    }
}
