package unnamed

import java.util.Locale
import kotlin.math.roundToInt

/**
 * Maps values from an upstream flow and emits the result to [collector].
 *
 * @param collector The downstream collector.
 * @param googleAccount The view model that supplies the context and the lookup data.
 * @param mode Selects which mapping is applied.
 */
class PriceStateEmitter(
    val collector: FlowCollector2, // Downstream collector
    val googleAccount: HomeViewModel, // Source ViewModel instance
    val mode: Byte // Selector for the transformation/state type
) : FlowCollector2 {

    /**
     * Maps [value] according to [mode] and emits the result to [collector].
     */
    override suspend fun emit(value: Any?) {
        // Mode 0, 1 and 2 are matched exactly; every other value falls through to the
        // IntroOfferState mapping.
        when (mode) {
            // Case 0: Map a location to a list item
            0 -> {
                // Unchecked cast: a null or a value of another type throws here, before anything
                // is emitted.
                val location = value as LocationInfo
                val title = location.title ?: ""
                val icon = googleAccount.primitive.resolve(location.code)
                val subtitle = location.subtitle
                // An empty subtitle is turned into null, so the item never carries "".
                val item = LocationItem(title, icon, subtitle.takeIf { !it.isNullOrEmpty() })
                collector.emit(item)
            }

            // Case 1: Emit whether the list holds an item that is not in googleAccount.selectedItems
            1 -> {
                val items = value as List<SelectableItem>
                // True if at least one item is missing from selectedItems; an empty list emits
                // false.
                val newItemsDetected = items.any { item -> item !in googleAccount.selectedItems }
                collector.emit(newItemsDetected)
            }

            // Case 2: Map an offer (or null) to a TrialOfferState
            2 -> {
                val offer = value as Offer? // Can be null
                if (offer == null) {
                    // If no offer, emit a default/empty state
                    collector.emit(TrialOfferState(null, "", ""))
                } else {
                    // Calculate string values based on the offer
                    var title = "" // Initialize non-null strings
                    var subtitle = ""

                    // Outside this region the title always uses the trial length, even when the
                    // offer has no free trial.
                    if (RegionUtils.isRussianRegion()) {
                        title = if (offer.hasFreeTrial()) "Бесплатный доступ" else "Premium за 199 RUB"
                    } else {
                        val resources = googleAccount.context.resources // Get resources
                        val daysString = AppUtils.formatCountWithDefaults(offer.trialLength(resources, false), "-", false)
                        title = StringFormatter.concat("Get ", daysString, " free trial")
                    }

                    // The subtitle stays "" unless the region check and the free-trial check both
                    // pass.
                    if (RegionUtils.isRussianRegion() && offer.hasFreeTrial()) {
                        subtitle = "к Premium на 3 дня"
                    }

                    val newState = TrialOfferState(
                        offer,
                        title,
                        subtitle
                    )
                    collector.emit(newState)
                }
            }

            // Case else: Map an offer (or null) to an IntroOfferState
            else -> {
                val context = googleAccount.context
                val offer = value as Offer? // Can be null

                if (offer == null) {
                    // If no offer, emit a default/empty state
                    collector.emit(IntroOfferState(null, "", ""))
                } else {
                    // Calculate string values based on the offer
                    val freeTrialPeriodMilliseconds = offer.freeTrialPeriod
                    val priceAmountMicros = offer.priceAmountMicros
                    // With a free trial the percentage is truncated by toInt; otherwise it is
                    // rounded. A null result becomes 0.
                    val priceInCurrency: Int = if (freeTrialPeriodMilliseconds != null) {
                        Offer.trialDiscount(offer)?.toInt() ?: 0
                    } else {
                        val startTimeMillis: Long
                        val endTimeMillis: Long
                        // Both values passed to discountPercent are prices, not times. The picked
                        // phase price must be non-null or !! throws.
                        if (offer.hasIntroPhase()) {
                            startTimeMillis = CollectionHelpers.pick(offer.phases).price!!
                            endTimeMillis = priceAmountMicros
                        } else {
                            startTimeMillis = priceAmountMicros
                            // A missing base price becomes 0 before it is passed to
                            // discountPercent.
                            endTimeMillis = offer.basePriceMicros ?: 0L
                        }
                        Offer.discountPercent(startTimeMillis, endTimeMillis)?.roundToInt() ?: 0
                    }

                    val discountText = context.getString(R.string.google_play_no_trial_price, priceInCurrency)
                    // 0 in this region, 2 elsewhere; the fallback is used only when weeklyPrice
                    // returns null.
                    val roundingMode = if (RegionUtils.isRussianRegion()) 0 else 2
                    val weeklyPriceResult = offer.weeklyPrice(roundingMode) ?: offer.fallbackWeeklyPrice(roundingMode)

                    val priceText: String
                    if (RegionUtils.isRussianRegion()) {
                        // toInt drops the fractional part, for example 49.9 becomes 49.
                        val price = weeklyPriceResult.toInt()
                        priceText = "${offer.currencySymbol} $price за неделю"
                    } else {
                        // This path calls weeklyPrice with 2 directly and does not use
                        // weeklyPriceResult.
                        val freeTrialString = "${offer.currencySymbol} ${offer.weeklyPrice(2)}"
                        val targetDaysString = AppUtils.formatDaysOrLonger(
                            context.resources,
                            offer.subscriptionPeriod()
                        )
                        val formattedTargetDaysPart = AppUtils.formatCountWithDefaults(
                            targetDaysString
                        ).uppercase(Locale.ROOT)
                        // Locale.ROOT keeps the uppercasing the same whatever the device locale
                        // is.
                        priceText = StringBuilder(freeTrialString).append(" FIRST ").append(formattedTargetDaysPart).toString() // Use StringBuilder
                            .uppercase(Locale.ROOT) // Specify Locale
                    }

                    val newState = IntroOfferState(
                        offer,
                        discountText,
                        priceText
                    )
                    collector.emit(newState)
                }
            }
        }
    }
}
