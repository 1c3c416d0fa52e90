/*
 * Emits a loading state, then either an ineligibility error or the result of fetching the
 * purchase's offer. The incoming result is expected to be a success holding a non-null purchase.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DataState
import unnamed.ErrorResult
import unnamed.PurchaseInfo
import unnamed.Result
import unnamed.ResultSuccess
import unnamed.SubscriptionViewModel
import unnamed.backgroundRequest

internal suspend fun FlowCollector<Any?>.collectOfferEligibility(
    result: Result<PurchaseInfo?>,
    viewModel: SubscriptionViewModel
) {
    // The loading state is emitted before any check, so collectors see it on the error path too.
    emit(DataState())
    val purchaseInfo = (result as ResultSuccess).value!!
    // An empty offer id, or the product premium_by_time, leaves this null and ends the flow with
    // OfferIneligibleException.
    val offerId = purchaseInfo
        .offerId
        .takeIf { it.isNotEmpty() && purchaseInfo.productId != "premium_by_time" }

    if (offerId == null) {
        emit(ErrorResult(exception = OfferIneligibleException()))

        return
    }

    // Up to 5 attempts, 500 ms apart.
    emit(backgroundRequest(5, 500L) { viewModel.fetchOffer(offerId) }.toResult())
}
