/*
 * Bridges the callback-based product details query to a suspended coroutine: the listener
 * completes the continuation it was given once the query answers.
 */
package com.lordavex.fast.simplevpnpro.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ProductDetailsListener(
    private val cancelCtx: CancellableContinuation<List<ProductDetails>>
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        // A non-OK code cancels the continuation with a BillingException as cause instead of
        // returning an empty list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            cancelCtx.resume(productDetailsList)
        } else {
            cancelCtx.cancel(BillingService.BillingException())
        }
    }
}
