/*
 * Backs a premium paywall screen. It exposes premium status, restore availability and the offer
 * list from PurchaseManager as flows, with offers sorted longest duration first, and tracks the
 * offer the user picked. selectOffer must be called before makePurchase or subscriptionChange;
 * otherwise those calls log an error and return. Purchases run on the IO dispatcher in
 * viewModelScope, and error toasts switch to the main dispatcher.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v3

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.BillingException
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ActivityScope
class GetPremiumViewModelV3(
    private val purchaseManager: PurchaseManager,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val classTag = getClassNameTag(this)

    /**
     * Set to true just before a purchase starts and back to false in the finally block, so it
     * resets whether the purchase succeeds, fails or throws.
     */
    private val _purchaseInProcess = MutableStateFlow(false)
    val purchaseInProcess: StateFlow<Boolean> = _purchaseInProcess

    /**
     * Reduces the status resource to a Boolean, so any non-success state, such as loading or
     * error, reads as false.
     */
    val isPremiumEnable =
        purchaseManager.isPremiumStatusActive().map { resourcer ->
            if (resourcer.isSuccess()) resourcer.asSuccess().data else false
        }

    val isRestoreEnabled = purchaseManager.isRestoreEnabled()

    fun makePurchase(activity: Activity) {
        // Reads the current selection once, so the launched coroutine keeps this offer even if
        // selectOffer changes the selection meanwhile.
        val offer = selectedOffer.value
        if (offer == null) {
            logService.logError(
                "event_code_25045${classTag}",
                IllegalStateException("Selected offer is null"),
            )
            return
        }
        // The same bundle, holding the product id and paywall type 3, goes with the click event
        // and with the later ok or not ok event, so the events can be matched.
        val bundle = Bundle()
        bundle.putString("id", offer.productId)
        bundle.putInt("paywallType", 3)
        logService.analyticLog("no_ads_screen_buy_clicked", bundle)
        _purchaseInProcess.value = true

        viewModelScope.launch(ioDispatcher) {
            try {
                val isPurchaseComplete = purchaseManager.makePurchase(offer, activity)
                // Only a success whose data is true counts as complete. A success with false, or a
                // non-success result, logs not ok and shows no toast.
                if (isPurchaseComplete.isSuccess() && isPurchaseComplete.data == true) {
                    logService.analyticLog("no_ads_screen_buy_ok", bundle)
                } else {
                    logService.analyticLog("no_ads_screen_buy_not_ok", bundle)
                }
            } catch (e: BillingException) {
                logService.logError("event_code_25046$classTag", e)
                showErrorToast(activity = activity)
            } catch (e: Throwable) {
                logService.logError("event_code_25046$classTag", e)
                showErrorToast(activity = activity)
            } finally {
                _purchaseInProcess.value = false
            }
        }
    }

    /**
     * A Toast must be shown on the main thread, so this switches from the IO coroutine to
     * mainDispatcher and suspends until it has been shown.
     */
    private suspend fun showErrorToast(activity: Activity) {
        withContext(mainDispatcher) {
            Toast.makeText(
                activity,
                R.string.get_premium_payment_in_progress_error_message, Toast.LENGTH_SHORT,
            )
                .show()
        }
    }

    private val _selectedOffer = MutableStateFlow<Offer?>(null)
    val selectedOffer: StateFlow<Offer?> = _selectedOffer

    /**
     * A successful offer list is wrapped again, sorted by durationInMillis in descending order, so
     * durations of 1, 12 and 6 months come out as 12, 6, 1. Other resource states pass through
     * unchanged.
     */
    val offersByDurationDesc =
        purchaseManager.getAllowedOffers().map { resource ->
            if (resource.isSuccess()) {
                Resourcer.Success(
                    resource.asSuccess().data.sortedByDescending { offer ->
                        offer.durationInMillis()
                    },
                )
            } else {
                resource
            }
        }

    fun selectOffer(offer: Offer) {
        _selectedOffer.value = offer
    }

    fun subscriptionChange(activity: Activity) {
        val offer = selectedOffer.value
        if (offer == null) {
            logService.logError(
                "event_code_25045${classTag}",
                IllegalStateException("Selected offer is null"),
            )
            return
        }
        viewModelScope.launch(ioDispatcher) {
            try {
                // Sends a copy of the selected offer with its title set to "subscriptionChange"
                // and all other fields kept. The result is ignored, and any throwable only shows
                // the error toast.
                val subscriptionOffer = offer.copy(title = "subscriptionChange")
                purchaseManager.makePurchase(subscriptionOffer, activity)
            } catch (e: Throwable) {
                showErrorToast(activity)
            } finally {
                _purchaseInProcess.value = false
            }
        }
    }

}
