/*
 * Processes one purchases-updated result for a BillingService: each purchase of an OK result goes
 * to handlePurchase in order, an already-owned error triggers a premium recheck, and a user cancel
 * does nothing.
 */
package com.lordavex.fast.simplevpnpro.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import reporting.CrashReporter

internal class PurchasesUpdateTask(
    private val billingResult: BillingResult,
    private val purchases: MutableList<Purchase>?,
    private val service: BillingService
) {

    suspend fun run(scope: CoroutineScope) {
        try {
            val purchaseList = purchases

            if (
                billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchaseList != null
            ) {
                for (purchase in purchaseList) {
                    // Stops between purchases once the scope is cancelled; the
                    // CancellationException it throws lands in the catch below.
                    scope.coroutineContext.ensureActive()
                    service.handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                service.recheckPremiumFromActualAndHistory()
                // Give premium to user from own data
            }
        } catch (e: Throwable) {
            // Every failure, cancellation included, is reported to the crash reporter and
            // swallowed, so run never throws to its caller.
            CrashReporter.getInstance().log("event_code_25028")
            CrashReporter.getInstance().recordException(e)
        }
    }
}
