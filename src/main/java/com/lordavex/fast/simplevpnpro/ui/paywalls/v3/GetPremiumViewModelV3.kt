/*
 * Drives a subscription paywall that shows at most three subscription offers and tracks which one
 * the user picked. The shared purchase logic lives in PaywallViewModel, and this class stores the
 * chosen offer in a state flow and hands it to the parent's purchase call. A second path,
 * subscriptionChange, sends the chosen offer straight to the purchase manager on the default
 * dispatcher under a fixed offer id. selectOffer must run before either path for a non-null offer
 * to be used.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GetPremiumViewModelV3(
    purchaseManager: PurchaseManager,
    logService: LogService,
    helperShowPrivacy: HelperShowPrivacy,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
) : PaywallViewModel(
    helperShowPrivacy = helperShowPrivacy,
    purchaseManager = purchaseManager,
    logService = logService,
    defaultDispatcher = defaultDispatcher,
    mainDispatcher = mainDispatcher,
    metricsCollector = metricsCollector,
    userFlow = userFlow,
    maxOffers = 3,
    paywallTag = PaywallType.RU_STANDARD.meta.tag
) {

    private val classTag = getClassNameTag()
    val offersByDurationDesc = sortedNonEmptyTrialFirstSubscriptionOffers

    private val _selectedSubscriptionOffer = MutableStateFlow<SubscriptionOffer?>(null)
    /**
     * Read-only view for the UI; only selectOffer writes the backing flow.
     */
    val selectedSubscriptionOffer: StateFlow<SubscriptionOffer?> = _selectedSubscriptionOffer

    fun makePurchase(activity: Activity) {
        // Passes the current selection, which stays null until selectOffer has run.
        super.makePurchase(activity, _selectedSubscriptionOffer.value)
    }

    fun selectOffer(subscriptionOffer: SubscriptionOffer) {
        _selectedSubscriptionOffer.value = subscriptionOffer
    }

    fun subscriptionChange(activity: Activity) {
        val selectedOffer = selectedSubscriptionOffer.value

        // With no selection there is nothing to buy, so the error is logged and no coroutine is
        // started.
        if (selectedOffer == null) {
            logService.logError(
                case = "event_code_25045" + classTag,
                error = IllegalStateException("Selected offer is null"),
            )
            return
        }

        viewModelScope.launch(defaultDispatcher) {
            try {
                purchaseManager.makePurchase(
                    offer = selectedOffer.copy(offerId = "subscriptionChange"),
                    extraInfo = userFlow.buildPurchaseInfo(this@GetPremiumViewModelV3),
                    activity = activity
                )
            } catch (e: Throwable) {
                // Any throwable from the purchase call becomes an error toast instead of escaping
                // the coroutine.
                showErrorToast(activity)
            } finally {
                // Runs after both success and failure, so the in-progress flag is cleared either
                // way.
                _purchaseInProcess.value = false
            }
        }
    }
}
