/*
 * Runs an in-app purchase for an offer chosen beforehand. selectOffer stores the offer in a state
 * flow, and makePurchase reads it, logs an analytics event and runs the purchase on the IO
 * dispatcher. Two read-only state flows expose the chosen offer and whether a purchase is running.
 * selectOffer must be called before makePurchase, or the purchase only logs an error and returns.
 * Purchase failures are logged and shown as a toast on the main dispatcher.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v2

import logging.LogCodes

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordavex.fast.simplevpnpro.R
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ActivityScope
class GetPremiumViewModelV2(
    private val purchaseManager: PurchaseManager,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val classTag: String = getClassNameTag(this)

    /**
     * Set to true on the click and reset in the finally block, whatever the outcome.
     */
    private val _purchaseInProcess = MutableStateFlow(false)
    val purchaseInProcess: StateFlow<Boolean> = _purchaseInProcess

    private val _selectedOffer = MutableStateFlow<Offer?>(null)
    val selectedOffer: StateFlow<Offer?> = _selectedOffer

    fun makePurchase(activity: Activity) {

        val offer = selectedOffer.value
        if (offer == null) {
            logService.logError(
                eventCode = LogCodes.format("event_code_25045", classTag),
                throwable = IllegalStateException("Selected offer is null")
            )
            return
        }

        // The click event and the result event share this bundle, so both carry the same product
        // id and paywall type 2.
        val logEventBundle = Bundle().apply {
            putString("id", offer.productId)
            putInt("paywallType", 2)
        }

        logService.analyticLog("no_ads_screen_buy_clicked", logEventBundle)
        _purchaseInProcess.value = true

        viewModelScope.launch(ioDispatcher) {
            try {
                val result = purchaseManager.makePurchase(offer, activity)
                // Counts as success only when isSuccess is true and data equals true; null or
                // false data gives the not-ok event.
                val eventName =
                    if (result.isSuccess && result.data == true) "no_ads_screen_buy_ok"
                    else "no_ads_screen_buy_not_ok"
                logService.analyticLog(eventName, logEventBundle)
            } catch (e: BillingException) {
                logService.logError("event_code_25046" + classTag, e)
                showErrorToast(activity)
            } catch (e: Throwable) {
                logService.logError("event_code_25046" + classTag, e)
                showErrorToast(activity)
            } finally {
                _purchaseInProcess.value = false
            }
        }
    }

    fun selectOffer(offer: Offer) {
        _selectedOffer.value = offer
    }

    /**
     * The caller runs on the IO dispatcher, so this switches to the main dispatcher before showing
     * the toast.
     */
    private suspend fun showErrorToast(activity: Activity) {
        withContext(mainDispatcher) {
            Toast.makeText(activity, R.string.billing_connector_failure_processing_pondering, Toast.LENGTH_SHORT).show()
        }
    }

}
