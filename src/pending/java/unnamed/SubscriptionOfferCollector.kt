/*
 * Turns a list of product queries into a Resource of offers. It fetches product details for all
 * query ids in one call. It then builds at most one Offer per query and emits a single Success
 * holding every offer that could be built. Fetch errors are emitted as Failure instead.
 */
package unnamed

import com.android.billingclient.api.ProductDetails

class SubscriptionOfferCollector(
    private val queries: List<ProductQuery>,
    private val billingRepo: GoogleBillingManager,
) : FlowCollector3<FlowCollector2<Any?>> {
    override suspend fun invoke(collector: FlowCollector2<Any?>) {
        // An empty query list emits an empty Success without calling the billing manager.
        if (queries.isEmpty()) {
            collector.emit(Resource.Success(emptyList<Offer>()))
            return
        }
        val ids = queries.map { it.productId }
        val result = runCatching {
            billingRepo.fetchProductDetails(ids)
        }
        val ex = result.exceptionOrNull()
        // After a failure, details is null, so no Success follows.
        if (ex != null) collector.emit(Resource.Failure(null, ex))
        val details = result.getOrNull()
        if (details != null) {
            val offers = ArrayList<Offer>()
            for (q in queries) {
                // A null offer id counts as an empty string on both sides. This lets a query
                // without an offer id match an offer that also has none.
                val pd = details.firstOrNull { detail ->
                    detail.productId == q.productId && (detail.subscriptionOfferDetails?.any { (it.offerId ?: "") == (q.offerId ?: "") } == true)
                }
                buildOffer(pd, q)?.let(offers::add)
            }
            collector.emit(Resource.Success(offers))
        }
    }

    private fun buildOffer(pd: ProductDetails?, q: ProductQuery): Offer? {
        if (pd == null) return null
        return try {
            val offers = pd.subscriptionOfferDetails ?: return null
            val offer = offers.firstOrNull { (it.offerId ?: "") == (q.offerId ?: "") } ?: return null
            // Free phases are dropped, so pricing is built only from paid phases.
            val phases = offer.pricingPhases.pricingPhaseList.filter { it.priceAmountMicros > 0L }
            if (phases.isEmpty()) return null

            val first = phases.first()
            // The cycle counter starts at 1 and adds each non-final phase's cycle count, treating
            // counts below 1 as 1. For example, paid phases with counts 3, 2 and then a final
            // phase give intro periods at 4 and 6.
            var cum = 1
            val intro = phases.dropLast(1).mapIndexed { i, ph ->
                cum += phases[i].billingCycleCount.takeIf { it >= 1 } ?: 1
                IntroPeriod(cum, ph.priceAmountMicros)
            }
            val tail = phases.last()

            val costs = phases.map { it.priceAmountMicros }
            // A discount means the paid phases have more than one distinct price. Only then are
            // the intro periods kept.
            val isDiscounted = costs.distinct().size > 1

            // The intro period is taken from the first zero-priced phase of the full list, or is
            // empty if there is none.
            val period = offer.pricingPhases.pricingPhaseList
                .firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""

            // Any exception while building makes this return null, so that query is skipped.
            Offer(
                id = "",
                productId = pd.productId,
                title = pd.name,
                introPrice = first.priceAmountMicros,
                introEndDate = null,
                currency = tail.priceCurrencyCode,
                introPeriod = period,
                offerId = offer.offerId ?: "",
                introEndPrice = null,
                period = tail.billingPeriod,
                description = pd.description,
                periodPrices = if (isDiscounted) intro else emptyList()
            )
        } catch (e: Exception) { null }
    }
}
