/*
 * Reacts to the Play Billing connection state for a BillingService: setup results update its
 * isAvailable flag, and a successful setup launches a premium recheck from current purchases and
 * history in the service's coroutine scope.
 */
package com.lordavex.fast.simplevpnpro.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch

internal class AvailabilityListener(
    private val service: BillingService,
    private val first: Boolean
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        service.isAvailable.value = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            service.coroutineScope.launch {
                service.recheckPremiumFromActualAndHistory()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        service.isAvailable.value = false
        // Only a listener built with first set asks the service for another availability check
        // after a disconnect.
        if (first) {
            service.coroutineScope.launch {
                service.checkAvailable(false)
            }
        }
    }
}
