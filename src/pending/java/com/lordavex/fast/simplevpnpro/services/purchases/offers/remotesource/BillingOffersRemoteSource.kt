/*
 * Turns the allowed offers and the active discounts into one stream of priced offers. Both inputs
 * are combined, the discount offers are added to the list sent to billing, and each billing result
 * is reshaped. On success with discounts present, every discount offer billing returned is removed
 * from the list. A base offer that has a matching discount is replaced by that discount offer,
 * carrying both prices. Failures, and results with no discounts, pass through unchanged.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.discounts.Discount
import com.lordavex.fast.simplevpnpro.services.purchases.discounts.DiscountsRepository
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class BillingOffersRemoteSource(
    private val allowedOffersRepository: AllowedOffersRepository,
    internal val billingService: BillingService,
    private val discountsRepository: DiscountsRepository
) : OffersRemoteSource {

    /**
     * Recomputes when allowed offers or discounts change; flatMapLatest cancels the pending
     * billing query so only the newest input is priced.
     */
    override fun getData(): Flow<Resourcer<List<Offer>>> =
        combine(
            allowedOffersRepository.getAllowedOffers(),
            discountsRepository.getDiscountsFlow()
        ) { allowed, discounts ->
            // Discount offers are requested from billing alongside the allowed ones
            discounts to (allowed + discounts.toAllowedOffers())
        }.flatMapLatest { allowedOffersWithDiscounts ->
            val allowedOfferIdWithDiscountsAndThenDiscountData = allowedOffersWithDiscounts
            // The first item of the pair is the discount list, used only for repacking after
            // billing answers.
            val discountsData = allowedOfferIdWithDiscountsAndThenDiscountData.first
            // The second item is the allowed offers plus the discount offers, which is the full
            // list billing prices.
            val offers = allowedOfferIdWithDiscountsAndThenDiscountData.second
            billingService
                .getOffers(offers)
                .map { result ->
                    if (result.isSuccess && discountsData.isNotEmpty()) {
                        // Offers are compared by equality here, so turning the list into a set
                        // also lets the subtraction below remove matching offers by value.
                        val offersData = result.asSuccess().data.toSet()

                        // An offer counts as a discount offer when its product id and offer id
                        // both match one discount's productIdWithDiscount and offerIdWithDiscount.
                        val offersWithDiscounts = filterDiscountOffers(offersData, discountsData)
                        // Discount offers never appear on their own; they survive only by
                        // replacing the base offer they discount.
                        val offersWithNoDiscounts = offersData - offersWithDiscounts
                        // Example: base offer A costs 10000000 micros and a discount links A to
                        // offer D, which costs 5000000. The result keeps D's ids, with priceMicros
                        // 10000000 and discountPriceMicros 5000000.
                        val offersWithNoDiscountsWithDiscountsDisplayedAsNewPrice =
                            repackOffersWithDiscounts(
                                offersWithNoDiscounts, discountsData, offersWithDiscounts
                            ).toSet()

                        Resourcer.Success(offersWithNoDiscountsWithDiscountsDisplayedAsNewPrice.toList())
                    } else {
                        // Non-success results, and successes when the discount list is empty, are
                        // emitted exactly as billing produced them.
                        result
                    }
                }
        }

    private fun filterDiscountOffers(
        offersData: Set<Offer>,
        discountsData: List<Discount>
    ) = offersData.filter { offer ->
        discountsData.any { discount ->
            discount.productIdWithDiscount == offer.productId &&
                    discount.offerIdWithDiscount == offer.offerId
        }
    }.toSet()

    /**
     * When several discounts point at the same base offer, only the first one in discountsData is
     * applied.
     */
    private fun repackOffersWithDiscounts(
        offersWithNoDiscounts: Set<Offer>,
        discountsData: List<Discount>,
        offersWithDiscounts: Set<Offer>
    ) = offersWithNoDiscounts.map { offerWithNoDiscount ->
        val discount = discountsData.firstOrNull { discount ->
            discount.discountRelativeToProductId == offerWithNoDiscount.productId &&
                    discount.discountRelativeToOfferId == offerWithNoDiscount.offerId
        }

        // With no matching discount, or a discount offer missing from billing's result, the base
        // offer is kept at its own price.
        if (discount != null) {
            // The discount offer is found by its own ids, which can differ from those of the base
            // offer it replaces.
            offersWithDiscounts
                .firstOrNull { offerData ->
                    offerData.productId == discount.productIdWithDiscount &&
                            offerData.offerId == discount.offerIdWithDiscount
                }
                ?.let { discountOffer ->
                    return@map discountOffer.copy(
                        priceMicros = offerWithNoDiscount.priceMicros,
                        discountPriceMicros = discountOffer.priceMicros
                    )
                }
        }

        offerWithNoDiscount
    }
}

/**
 * Only the ids of the discount offers are added. A base offer is priced only if the allowed list
 * already holds it.
 */
private fun List<Discount>.toAllowedOffers(): List<AllowedOffer> = map { discount ->
    AllowedOffer(
        productId = discount.productIdWithDiscount,
        offerId = discount.offerIdWithDiscount
    )
}
