/*
 * Logs one analytics event for a period gift interaction and then applies that interaction's side
 * effect. track() stops early when the user is subscribed or the feature is disabled. It then
 * resolves a matching offer only for banner clicks and a gift stage only for shown events, and
 * builds the event name and parameters from the stored subscription state. After logging, clicks
 * and banner clicks activate the gift in the repository and may emit an event, closes dismiss it,
 * and shows only log.
 */
package unnamed

import kotlinx.coroutines.flow.first

class PeriodGiftTracker(
    val controller: PeriodGiftController,
    val action: PeriodGiftAction,
    val source: String,
    val gift: PeriodGift
) {
    suspend fun track() {
        val events = controller.events
        val status = controller.status

        val repository = controller.repository

        if (status.isSubscribed.first())
            return
        if (status.isDisabled.first())
            return

        // For banner clicks, the best offer for this source must match the gift's target offer. A
        // missing pick, a null target or a mismatch ends tracking before anything is logged.
        val product = if (action == DiscountBannerClicked) {
            val products = controller.billing.products.first()
            val offerSelector = controller.offerSelector
            val selected = offerSelector
                .pickBest(offerSelector.offersFor(source, products.items))
                ?: return
            val target = gift.targetOffer
            if (target == null || !selected.matches(target)) return
            selected
        } else null

        // The stage key joins period index, after-days, step days and duration with colons, so
        // index 2, after 3, step 7 and duration 1 give 2:3:7:1. An unknown key skips logging
        // entirely.
        val stage = if (action == PeriodGiftShown) {
            repository
                .findStage("${gift.periodIndex}:${gift.afterDays}:${gift.stepDays}:${gift.durationDays}")
                ?: return
        } else null

        val subscription = repository
            .store
            .state
            .value
        val now = System.currentTimeMillis()

        // The when has no else, so it must cover every action. Adding an action type needs a name
        // here and a branch below. A shown event in any stage other than FIRST logs the period
        // variant.
        val name = when (action) {
            PeriodGiftShown -> when (stage) {
                GiftStage.FIRST -> "period_gift_show"
                else -> "period_gift_period_show"
            }

            PeriodGiftClicked -> "period_gift_click"
            PeriodGiftClosed -> "period_gift_close"
            DiscountBannerClicked -> "period_discount_banner_click"
        }

        // Elapsed times are reported in whole minutes, clamped at zero.
        val sinceFirstLaunch = now - subscription.firstLaunchAt
        // Example: a first launch 3 days ago with afterDays 2 gives a sinceAvailable of one day,
        // logged as 1440 minutes. Before the gift opens, the value is negative and is logged as 0.
        val sinceAvailable = sinceFirstLaunch - gift.afterDays * 86_400_000L

        val service = controller.analytics
        service.logEvent(
            "PeriodGift",
            name,
            EventParam("source", source),
            EventParam("after_days", gift.afterDays),
            EventParam("discount_percent", gift.discountPercent),
            EventParam("period_index", gift.periodIndex),
            EventParam("step_days", gift.stepDays),
            EventParam("duration_days", gift.durationDays),
            EventParam(
                "already_active",
                subscription.isActivated(gift.afterDays)
            ),
            EventParam(
                "since_first_launch_minutes",
                sinceFirstLaunch.coerceAtLeast(0L) / 60_000L
            ),
            EventParam(
                "since_available_minutes",
                sinceAvailable.coerceAtLeast(0L) / 60_000L
            ),
            *(if (product != null) arrayOf(
                EventParam(
                    "product_id",
                    product.productId
                ),
                EventParam(
                    "offer_id",
                    product.offerId
                ),
                EventParam(
                    "subscription_duration",
                    product.subscriptionDuration
                ),
            ) else emptyArray<EventParam>())
        )
        // Side effects run only after logging, so a banner click whose product has no gift days is
        // still logged but activates nothing.
        when (action) {
            PeriodGiftShown -> return

            DiscountBannerClicked -> {
                if (product == null) return
                val days = product.giftDays ?: return

                // Activation uses the product's gift days, not gift.afterDays as the click branch
                // does.
                repository.activate(days)
                events.emit(OfferSelected(product))
            }

            PeriodGiftClosed -> repository.dismiss(gift.afterDays)

            PeriodGiftClicked -> {
                repository.activate(gift.afterDays)
                // GiftActivated is emitted only for the home source; other sources only activate.
                if (source == "home")
                    events.emit(GiftActivated)
            }
        }
    }
}
