/*
 * Turns the stream of remote offer filters into a stream of offer results by converting each
 * filter list for the billing service, then reordering and tagging the returned offers to match
 * it. When new filters arrive, flatMapLatest cancels the billing collection started for the
 * previous ones.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource

import com.lordavex.common.isRussia
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter.Companion.asFilters
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.RemoteTimePackageOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.TimePackageOfferFiltersRepository
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

class TimePackagePlanRemoteSource(
    defaultSource: DefaultTimePackagePlansSource,
    filtersRepo: TimePackageOfferFiltersRepository,
    private val billingService: BillingService
) {

    val timePackagePlansFlow = filtersRepo.filtersFlow
        .flatMapLatest { remoteFilters ->
            val filters = remoteFilters.asFilters()
            // A failed result outside Russia is passed on unchanged, and map leaves a failure as
            // it is.
            billingService
                .getTimePackageOffers(filters)
                .mapNotNull { res ->
                    // A failed billing result in Russia falls back to the default offers
                    val result = res
                        .takeIf { it.isSuccess || !isRussia() }
                        ?: defaultSource.getTimePackageOffers(filters)
                    // Keep the remote filters' order and apply their tags
                    result.map {
                        buildList {
                            // Offers with no matching filter are dropped, a productId listed twice
                            // yields two copies, and the first matching offer wins; filters [B, A]
                            // over offers [A, B, C] give [B, A].
                            remoteFilters.forEach { remoteFilter ->
                                val offer = it.find { offer ->
                                    offer.productId == remoteFilter.productId
                                }
                                if (offer != null) {
                                    add(offer.copy(tag = remoteFilter.tag))
                                }
                            }
                        }
                    }
                }
        }

    /**
     * Delegates to the imported companion extension property of the same name.
     */
    private fun List<RemoteTimePackageOfferFilter>.asFilters() =
        this.asFilters

}
