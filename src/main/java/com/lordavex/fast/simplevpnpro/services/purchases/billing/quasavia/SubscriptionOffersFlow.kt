/*
 * Emits one result holding the subscription offers whose product id matches any filter, or an
 * error if fetching fails or takes over three seconds.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resulter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

internal fun BillingQuasavia.subscriptionOffersFlow(
    filters: List<SubscriptionOfferFilter>
): Flow<Resulter<List<SubscriptionOffer>>> =
    flow {
        // With no filters, the network is skipped and an empty success is emitted.
        if (filters.isEmpty()) {
            emit(Resulter.Success(data = emptyList()))
            return@flow
        }

        // A timeout throws inside runCatching, so it is logged and emitted as an error like any
        // other failure. getOrNull then yields null, and nothing more is emitted.
        runCatching { withTimeout(timeout = 3.seconds) { allSubscriptionOffers() } }
            .onFailure { error ->
                logService.logError(
                    tag = tag,
                    "getOffers",
                    error = error
                )
                emit(Resulter.Error(error))
            }
            .getOrNull()
            ?.filter { offer -> filters.any { filter -> offer.productId == filter.productId } }
            ?.let { offers -> emit(Resulter.Success(data = offers)) }
    }
