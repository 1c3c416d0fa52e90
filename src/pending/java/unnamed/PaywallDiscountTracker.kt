/*
 * Logs one analytics bundle describing the offers shown on a paywall, then one event for each
 * distinct period discount for which resolveMode returns true. The bundle carries the gift flags
 * and totals, plus up to six per-offer entries keyed by a 1-based position. The second pass
 * dedupes offers by period, after, step and duration, so each discount is logged at most once per
 * call.
 */
package unnamed

import android.os.Bundle

class PaywallDiscountTracker(
    private val analytics: Logger6,
    private val discountRepository: DiscountRepository,
) {

    suspend fun trackDiscounts(
        paywall: String,
        offers: List<Offer>,
        giftAvailable: Boolean,
        giftActive: Boolean,
    ) {
        analytics.logBundle(
            "PeriodGift",
            Bundle().apply {
                putString("paywall", paywall)
                putBoolean("gift_available", giftAvailable)
                putBoolean("gift_active", giftActive)

                putInt("offers_count", offers.size)
                // With 9 offers this is 3; with 4 offers it is 0, never negative.
                putInt("omitted_count", (offers.size - MAX_OFFERS_COUNT).coerceAtLeast(0))

                offers.take(MAX_OFFERS_COUNT)
                    .forEachIndexed { index, offer ->
                        val position = index + 1

                        // The value has the form name|kind|percent. For example, a whitelisted
                        // offer with no percent gives "Weekly|white_list|na". The name is cut with
                        // truncate at 60.
                        putString(
                            q29.m(position, KEY_OFFER_PREFIX),
                            listOf(
                                truncate(MAX_OFFER_NAME_LENGTH, offer.name),
                                if (offer.isWhiteList) "white_list" else offer.type(),
                                offer.percent()?.toInt() ?: "na",
                            ).joinToString("|"),
                        )

                        // A hint entry is written only for a non-empty hint, so positions can lack
                        // an i key.
                        if (offer.hint.isNotEmpty()) {
                            putString(
                                q29.m(position, KEY_OFFER_INFO_PREFIX),
                                truncate(MAX_OFFER_HINT_LENGTH, offer.hint),
                            )
                        }

                        // Written only when after is set. Other null fields are joined as the text
                        // "null".
                        offer.after?.let { afterDays ->
                            putString(
                                q29.m(position, KEY_OFFER_PAYWALL_PREFIX),
                                listOf(
                                    offer.period,
                                    afterDays,
                                    offer.step,
                                    offer.duration,
                                ).joinToString("|"),
                            )
                        }
                    }
            },
            "paywall_discounts_show",
        )

        // Unlike the bundle, this pass has no six-offer limit. distinctBy keeps the first offer
        // for each key.
        offers.filter { it.after != null }
            .distinctBy { it.discountKey() }
            .forEach { discount ->
                val discountKey = discount.discountKey()
                if (discountRepository.resolveMode(discountKey)) {
                    analytics.logDiscount(
                        "PeriodGift",
                        "period_discount_show",
                        "paywall" to paywall,
                        "period_index" to (discount.period ?: 0),
                        "after_days" to (discount.after ?: 0),
                        "step_days" to (discount.step ?: 0),
                        "duration_days" to (discount.duration ?: 0),
                    )
                }
            }
    }

    companion object {
        private const val KEY_OFFER_PREFIX = "o"
        private const val KEY_OFFER_INFO_PREFIX = "i"
        private const val KEY_OFFER_PAYWALL_PREFIX = "p"

        private const val MAX_OFFERS_COUNT = 6
        private const val MAX_OFFER_NAME_LENGTH = 60
        private const val MAX_OFFER_HINT_LENGTH = 100
    }
}

/**
 * Period 1, after 3, step 7 and duration 2 give "1:3:7:2". A null field appears as "null", so
 * offers differing only in null against absent values still match.
 */
private fun Offer.discountKey(): String {
    return listOf(period, after, step, duration).joinToString(":")
}
