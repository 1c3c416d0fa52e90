/*
 * Completes a suspended query of current purchases, handing back the list on success and
 * cancelling the continuation with a BillingException otherwise.
 */
package com.lordavex.fast.simplevpnpro.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PurchasesCacheListener(
    private val cancelCtx: CancellableContinuation<List<Purchase>>
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // An OK code with a null list is also a failure, so the resumed value is never null.
        if (BillingClient.BillingResponseCode.OK == billingResult.responseCode && list != null) {
            cancelCtx.resume(list)
        } else {
            cancelCtx.cancel(BillingService.BillingException())
        }
    }
}
