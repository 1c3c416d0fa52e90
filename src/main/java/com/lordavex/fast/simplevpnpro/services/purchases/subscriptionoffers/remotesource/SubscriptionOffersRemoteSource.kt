/*
 * Turns remotely configured offer filters into a stream of tagged subscription offers. Each filter
 * list from the repository starts a billing query built from those filters. The returned offers
 * are matched against every filter's targets, pairing base offers with optional discount offers
 * and stamping them with the filter's tag and user flows. When the query fails in Russia, offers
 * from the default source are used instead, and duplicates across filters are removed by equality.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource

import com.lordavex.common.isRussia
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.FirebaseSubscriptionOffersFiltersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.RemoteSubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.TargetFilter
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.asBillingFilters
import com.lordavex.fast.simplevpnpro.ui.nonSpecialFlowsNames
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

@OptIn(ExperimentalCoroutinesApi::class)
class SubscriptionOffersRemoteSource(
    defaultSource: DefaultSubscriptionOffersSource,
    filtersRepo: FirebaseSubscriptionOffersFiltersRepository,
    private val billingService: BillingService,
) {
    /**
     * flatMapLatest cancels the billing collection for the previous filter list when a new one
     * arrives, so results for old filters are not emitted.
     */
    val offersFlow = filtersRepo
        .filtersFlow
        .flatMapLatest { remoteFilters ->
            val billingFilters = remoteFilters
                .asBillingFilters

            // Outside Russia a failed result passes through unchanged; only a successful list is
            // turned into tagged offers. distinct uses SubscriptionOffer equality, so the same
            // offer with the same tag appears once, while different tags keep separate copies.
            billingService
                .getSubscriptionOffers(billingFilters)
                .mapNotNull { queriedOffers ->
                    // If the query failed and the user is located in Russia,
                    // fall back to the default subscription offers.
                    (queriedOffers.takeIf { it.isSuccess || !isRussia() } ?: defaultSource.getSubscriptionOffers(billingFilters))
                        .map { offers ->
                            remoteFilters
                                .mapNotNull { createTaggedOffers(it, offers) }
                                .flatten()
                                .distinct()
                        }
                }
        }

    /**
     * Each target yields up to two offers, trial before non-trial. A pair whose base offer is
     * missing adds nothing, even if its discount offer was found.
     */
    private fun createTaggedOffers(
        remoteFilter: RemoteSubscriptionOfferFilter,
        offersRow: List<SubscriptionOffer>,
    ): List<SubscriptionOffer> = buildList {
        remoteFilter
            .targets
            .forEach { targetFilter ->
                val (nonTrialSubOffer, nonTrialSubOfferWithDiscount, trialSubOffer, trialSubOfferWithDiscount) = retrieveGroup(targetFilter, offersRow)

                val resultTrial = trialSubOffer
                    ?.let {
                        mergeWithDiscount(
                            baseOffer = it,
                            discountOffer = trialSubOfferWithDiscount,
                            userFlow = targetFilter.userFlow,
                            tag = remoteFilter.tag
                        )
                    }

                val resultNonTrial = nonTrialSubOffer
                    ?.let {
                        mergeWithDiscount(
                            baseOffer = it,
                            discountOffer = nonTrialSubOfferWithDiscount,
                            userFlow = targetFilter.userFlow,
                            tag = remoteFilter.tag
                        )
                    }

                addAll(listOfNotNull(resultTrial, resultNonTrial))
            }
    }

    /**
     * The first offer with a matching productId and offerId wins. A null productId returns null
     * without searching, and a null offerId only matches offers whose offerId is empty.
     */
    private fun findOffer(
        list: List<SubscriptionOffer>,
        productId: String?,
        offerId: String?,
    ): SubscriptionOffer? {
        return if (productId != null) {
            list.firstOrNull { it.productId == productId && it.offerId == (offerId ?: "") }
        } else null
    }

    /**
     * Without a discount, the base offer is copied with only tag and userFlow replaced, so its
     * other price fields stay as queried.
     */
    private fun mergeWithDiscount(
        baseOffer: SubscriptionOffer,
        discountOffer: SubscriptionOffer?,
        userFlow: String,
        tag: String,
    ): SubscriptionOffer {
        // With a discount, the discount offer is kept but shows the base price as priceMicros and
        // its own price as priceWithDiscountMicros, e.g. base 9_990_000 and discount 4_990_000.
        return discountOffer
            ?.copy(
                tag = tag,
                priceMicros = baseOffer.priceMicros,
                priceWithDiscountMicros = discountOffer.priceMicros,
                userFlow = resolveUserFlows(userFlow)
            ) ?: baseOffer.copy(
            tag = tag,
            userFlow = resolveUserFlows(userFlow)
        )
    }

    /**
     * "default" in any letter case expands to nonSpecialFlowsNames; any other value becomes a
     * one-element list.
     */
    private fun resolveUserFlows(userFlow: String): List<String> {
        return if (userFlow.equals("default", ignoreCase = true)) {
            nonSpecialFlowsNames
        } else {
            listOf(userFlow)
        }
    }

    private fun retrieveGroup(
        filter: TargetFilter,
        offers: List<SubscriptionOffer>,
    ): OfferGroup {
        // Trial and non-trial discount lookups share discountOffer.offerId and differ only in
        // product id (id versus idTrial).
        val nonTrialOfferWithDiscount = findOffer(offers, filter.discountOffer?.id, filter.discountOffer?.offerId)
        val trialOfferWithDiscount = findOffer(offers, filter.discountOffer?.idTrial, filter.discountOffer?.offerId)
        // A base offer is dropped only when its discount offer is configured but was not found
        val nonTrialOfferWithDiscountComplete = filter.discountOffer?.id.isNullOrBlank() || nonTrialOfferWithDiscount != null
        // Example: idTrial is set on discountOffer but no such offer was queried, so trialOffer
        // becomes null and this target yields no trial offer.
        val trialOfferWithDiscountComplete = filter.discountOffer?.idTrial.isNullOrBlank() || trialOfferWithDiscount != null
        // The base lookups likewise share baseOffer.offerId between id and idTrial.
        val nonTrialOffer = findOffer(offers, filter.baseOffer.id, filter.baseOffer.offerId)
            .takeIf { nonTrialOfferWithDiscountComplete }
        val trialOffer = findOffer(offers, filter.baseOffer.idTrial, filter.baseOffer.offerId)
            .takeIf { trialOfferWithDiscountComplete }

        return OfferGroup(
            nonTrial = nonTrialOffer,
            nonTrialWithDiscount = nonTrialOfferWithDiscount,
            trial = trialOffer,
            trialWithDiscount = trialOfferWithDiscount
        )
    }

    /**
     * createTaggedOffers destructures this by position, so reordering the fields would swap trial
     * and non-trial results.
     */
    data class OfferGroup(
        val nonTrial: SubscriptionOffer?,
        val nonTrialWithDiscount: SubscriptionOffer?,
        val trial: SubscriptionOffer?,
        val trialWithDiscount: SubscriptionOffer?,
    )
}
