/*
 * Drives a premium purchase screen. It passes the premium status and the allowed offers straight
 * through from the purchase manager. It runs each purchase on the IO dispatcher while a busy flag
 * is raised. Every attempt logs a click event, then either an outcome event or an error. The busy
 * flag drops when the attempt ends, however it ends.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v1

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ActivityScope
class GetPremiumViewModel(
    private val purchaseManager: PurchaseManager,
    private val logService: LogService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val classTag = getClassNameTag(this)

    /**
     * Raised by makePurchase before the coroutine starts and lowered in its finally block, so
     * observers see true for the whole attempt, failures included.
     */
    private val _purchaseInProcess = MutableStateFlow(false)
    val purchaseInProcess: StateFlow<Boolean> = _purchaseInProcess.asStateFlow()

    /**
     * Neither flow is transformed or cached here; collectors get exactly what the purchase manager
     * emits.
     */
    val isPremiumEnable: Flow<Boolean> = purchaseManager.isPremiumStatusActive()

    val offers: Flow<List<Offer>> = purchaseManager.getAllowedOffers()


    fun makePurchase(
        offer: Offer,
        activity: Activity
    ) {
        // One bundle carrying the product id is reused for the click event and the outcome event,
        // so both are tagged with the same offer.
        val bundle = Bundle()
        bundle.putString("id", offer.productId)
        logService.analyticLog("no_ads_screen_buy_clicked", bundle)
        // Set on the caller's thread, so the flag is already true when this method returns, before
        // any billing work runs.
        _purchaseInProcess.value = true

        viewModelScope.launch(ioDispatcher) {
            try {
                val result = purchaseManager.makePurchase(offer, activity)

                // Success needs both isSuccess and data equal to true; for example, a successful
                // result whose data is false or null still logs the not-ok event.
                val analyticEventString = if (result.isSuccess && result.data == true) {
                    "no_ads_screen_buy_ok"
                } else {
                    "no_ads_screen_buy_not_ok"
                }
                logService.analyticLog(analyticEventString, bundle)
            } catch (e: BillingException) {
                // A thrown failure is logged and shown to the user but gets no outcome event, so
                // only the click event is recorded for it.
                logService.logError("event_code_25046$classTag", e)
                showErrorToast(activity)
            } catch (e: Throwable) {
                logService.logError("event_code_25046$classTag", e)
                showErrorToast(activity)
            } finally {
                _purchaseInProcess.value = false
            }
        }
    }

    /**
     * Toasts must be shown from the main thread, so this switches away from the IO coroutine
     * before showing one.
     */
    private suspend fun showErrorToast(activity: Activity) {
        withContext(mainDispatcher) {
            Toast.makeText(
                activity,
                R.string.exception_purchase_something_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
