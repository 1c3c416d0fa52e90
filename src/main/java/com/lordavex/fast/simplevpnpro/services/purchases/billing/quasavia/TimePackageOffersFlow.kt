/*
 * Fetches time-package plans from the web service, converts and deduplicates them, keeps those
 * whose product id matches a filter, and emits one result. Analytic logs mark the start and the
 * successful end, while failures are logged and emitted as an error instead.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resulter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun BillingQuasavia.timePackageOffersFlow(
    filters: List<TimePackageOfferFilter>
): Flow<Resulter<List<TimePackageOffer>>> =
    flow {
        // Empty filters short-circuit to an empty success with no analytic log and no network
        // call.
        if (filters.isEmpty()) {
            emit(Resulter.Success(data = emptyList()))
            return@flow
        }
        logService.analyticLog(
            tag = tag,
            "getTimePackageOffers"
        )
        // distinct relies on the offer type's equality, dropping any converted offer equal to an
        // earlier one.
        runCatching {
            webservice.timePackagePlansList().items
                .map { it.getAsTimePackageOffer() }
                .distinct()
        }
            .onFailure { error ->
                logService.logError(
                    tag = tag,
                    "getOffers",
                    error = error
                )
                emit(Resulter.Error(error))
            }
            .getOrNull()
            ?.filter { offer ->
                filters.isEmpty() || filters.any { filter -> offer.productId == filter.productId }
            }
            ?.let { offers ->
                logService.analyticLog(
                    tag = tag,
                    "getTimePackageOffers end"
                )
                emit(Resulter.Success(data = offers))
            }
    }
