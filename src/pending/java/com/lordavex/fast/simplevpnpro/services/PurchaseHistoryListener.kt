/*
 * Completes a suspended purchase history query, resuming it with the records on success and
 * cancelling it with a BillingException otherwise.
 */
package com.lordavex.fast.simplevpnpro.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PurchaseHistoryListener(
    private val cancelCtx: CancellableContinuation<List<PurchaseHistoryRecord>>
) : PurchaseHistoryResponseListener {

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>?) {
        // A null list counts as failure even when the response code is OK, so the caller never
        // receives null.
        if (BillingClient.BillingResponseCode.OK == billingResult.responseCode && list != null) {
            cancelCtx.resume(list)
        } else {
            cancelCtx.cancel(BillingService.BillingException())
        }
    }
}
