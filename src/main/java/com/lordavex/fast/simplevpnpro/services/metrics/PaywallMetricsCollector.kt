/*
 * Sends paywall analytics events through LogService, each carrying the current paywall tag and the
 * user flow values read from UserFlowSaver. onShow stores the start time and paywall tag that
 * later events reuse, so it should come before onClose, onBuy and the error events; otherwise they
 * carry a null tag and onClose measures from zero. Each event is built and logged in a coroutine
 * launched on the injected dispatcher, so callers return at once and the order in which events
 * reach the log depends on that dispatcher.
 */
package com.lordavex.fast.simplevpnpro.services.metrics

import android.os.Bundle
import com.lordavex.common.currentTimeMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PaywallMetricsCollector(
    private val logService: LogService,
    private val userFlowSaver: UserFlowSaver,
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher
) {

    private val tag = "PaywallMetrics"
    /**
     * Set by onShow and read inside createBundle, so an event gets whatever tag is stored when its
     * coroutine runs, not when it was launched.
     */
    private var paywallTag : String? = null

    /**
     * Epoch millis of the last onShow; stays 0 until then.
     */
    private var startTime = 0L
    /**
     * Builds the fields shared by all events; first() suspends until each UserFlowSaver flow
     * emits, then takes only that one value.
     */
    private suspend fun createBundle() : Bundle{
        val bundle = Bundle()
        bundle.putString("paywall_tag", paywallTag)
        bundle.putString("user_flow", userFlowSaver.startedFlow.first())
        bundle.putString("original_user_flow", userFlowSaver.originalStartedFlow.first())
        return bundle
    }

    fun onShow(paywallTag: String) {
        startTime = currentTimeMillis()
        this.paywallTag =paywallTag
        coroutineScope.launch(dispatcher) {
            val bundle = createBundle()
            logService.analyticLog(tag, PAYWALL_SHOWN, bundle)
        }
    }

    fun onClose() {
        coroutineScope.launch(dispatcher) {
            // Example: shown at 10,000 ms and closed at 12,500 ms gives 2,500 ms, which integer
            // division turns into 2 seconds.
            val showDuration = currentTimeMillis() - startTime
            val showDurationSec = showDuration / 1000
            val bundle = createBundle()
            bundle.putLong("show_dur_sec", showDurationSec)
            logService.analyticLog(tag, PAYWALL_CLOSED, bundle)
        }

    }

    fun onBuy(offer: Offer?) {
        coroutineScope.launch(dispatcher) {
            // Only a SubscriptionOffer supplies an offer id; other offers and null produce null
            // here.
            val offerId = when (offer) {
                is SubscriptionOffer -> offer.offerId
                else -> null
            }
            val bundle = createBundle()
            // A null offer is logged as "pr_id:null;of_id:null".
            bundle.putString("offer", "pr_id:${offer?.productId};of_id:$offerId")
            logService.analyticLog(tag, PAYWALL_CLICK_BUY, bundle)
        }
    }

    fun onBuyError(error : Throwable) {
        coroutineScope.launch(dispatcher) {
            val bundle = createBundle()
            bundle.putString("error_type", error.javaClass.simpleName)
            // May be null when the throwable has no message.
            bundle.putString("error_msg", error.message)
            logService.analyticLog(tag, PAYWALL_BUY_ERROR, bundle)
        }
    }

    fun onOfferError(error: Throwable) {
        coroutineScope.launch(dispatcher) {
            val bundle = createBundle()
            bundle.putString("error_type", error.javaClass.simpleName)
            bundle.putString("error_msg", error.message)
            logService.analyticLog(tag, PAYWALL_OFFER_PREPARE_ERROR, bundle)
        }
    }

    companion object {
        private const val PAYWALL_SHOWN = "paywall_shown"
        private const val PAYWALL_CLOSED = "paywall_closed"
        private const val PAYWALL_CLICK_BUY = "paywall_click_buy"
        private const val PAYWALL_BUY_ERROR = "paywall_buy_error"
        private const val PAYWALL_OFFER_PREPARE_ERROR = "paywall_offer_prepare_error"
    }
}
