/*
 * Turns the first subscription offer provided by PaywallViewModel into the texts and discount
 * percent shown on the one-time paywall, published as a StateFlow of Resourcer that starts as
 * Loading. The offer description is built in Russian when isRussia() is true and in English
 * otherwise. A separate flow exposes the special offer's remaining time for the screen. onResume
 * starts that special offer and then records in the config store that this paywall has been shown.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.config.ConfigStore
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.isRussia
import com.lordavex.common.withoutZeros
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.logger.api.LogService
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PaywallOneTimeNewViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    helperShowPrivacy: HelperShowPrivacy,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    private val specialOfferManager: SpecialOfferManager,
    private val settingRepository: ConfigStore,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    null,
    PaywallType.ONE_TIME_NEW.meta.tag,
) {

    /**
     * Because of take(2), this state follows only the first two remaining-time values and then
     * stops updating. SharingStarted.Lazily delays collection until the first subscriber, so
     * readers see Duration.ZERO until then.
     */
    val specialOfferRemainTime = specialOfferManager.offerRemainTime
        .take(2)
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Lazily, Duration.ZERO)

    /**
     * SharingStarted.Eagerly starts collecting firstOffer as soon as the view model exists, so the
     * pack is usually ready before the screen subscribes. Each new offer rebuilds all four texts.
     */
    internal val dataPack: StateFlow<Resourcer<OneTimeNewOfferPack>> = firstOffer.map { resourcer ->
        resourcer.map { offer ->
            val offerDescription = createOfferDescription(offer)
            val discountPercent = calculateDiscountPercent(offer)
            val discountPriceText = getDiscountPriceText(offer)
            val originalPriceText = "${withoutZeros(offer.formattedPrice())} ${offer.currencyCode}"

            OneTimeNewOfferPack(
                offer,
                discountPercent = discountPercent,
                offersDescription = offerDescription,
                discountPriceText = discountPriceText,
                fullPriceText = originalPriceText,
            )
        }
    }.stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    /**
     * With phases, the first phase price is compared with the full price; without them, the full
     * price is compared with the discounted price, using 0 when there is none. A null result gives
     * 0. roundToInt rounds ties upward, so 49.5 becomes 50.
     */
    private fun calculateDiscountPercent(offer: SubscriptionOffer): Int {
        val prices = if (offer.hasPhases) {
            offer.phases.first().priceMicros to offer.priceMicros
        } else {
            offer.priceMicros to (offer.priceWithDiscountMicros ?: 0L)
        }
        val discountPercent = offer.calculateDiscountPercent(prices.first, prices.second)
        return discountPercent?.roundToInt() ?: 0
    }

    private fun createOfferDescription(subscriptionOffer: SubscriptionOffer) = when {
        isRussia() -> createOfferDescriptionRu(subscriptionOffer)
        else -> createOfferDescriptionEng(subscriptionOffer)
    }

    /**
     * Uses the currency code as a prefix, as in "<code> <price>". The first period comes from
     * humanReadableDuration and the later period from its adjective form. Both are passed in
     * lowercase.
     */
    private fun createOfferDescriptionEng(subscriptionOffer: SubscriptionOffer): String {
        val minPrice =
            subscriptionOffer.currencyCode + " " + subscriptionOffer.formattedPriceWithDiscount()
        val minPeriod =
            adaptToDurationText(subscriptionOffer.humanReadableDuration(appContext.resources), capitalize = false)
        val maxPeriod =
            adaptToDurationText(subscriptionOffer.humanReadableDurationAdjective(appContext.resources), capitalize = false)
        val maxPrice = subscriptionOffer.currencyCode + " " + subscriptionOffer.formattedPrice()
        return "Only $minPrice/first $minPeriod, then ${maxPrice}/${maxPeriod}"
    }

    private fun createOfferDescriptionRu(subscriptionOffer: SubscriptionOffer) = buildString {
        // If formattedPriceWithDiscount(0) returns null, the full price is used instead. Both
        // branches always write RUB or рублей, whatever currencyCode holds.
        val fullPrice = subscriptionOffer.formattedPriceWithDiscount(0)
            ?: subscriptionOffer.formattedPrice(0)
        // The phased branch shows the trial duration and price from formatFirstPeriod, followed by
        // the full price with its trailing zeros removed.
        if (subscriptionOffer.hasPhases) {
            val (trialDuration, trialPrice) = subscriptionOffer.formatFirstPeriod()
            append("$trialDuration $trialPrice RUB, далее-${withoutZeros(fullPrice)} RUB")
        } else {
            val fullDuration =
                adaptToDurationText(subscriptionOffer.humanReadableDuration(appContext.resources))
            append("${withoutZeros(fullPrice)} рублей/$fullDuration")
        }
    }

    /**
     * Only the non-phased branch strips trailing zeros. The phased branch uses the first-period
     * price exactly as formatFirstPeriod returns it. In both branches the currency code is
     * appended after the price.
     */
    private fun getDiscountPriceText(offer: SubscriptionOffer): String {
        val discountPrice = if (offer.hasPhases) {
            offer.formatFirstPeriod().second
        } else {
            withoutZeros(offer.formattedPriceWithDiscount() ?: offer.formattedPrice())
        }
        return "$discountPrice ${offer.currencyCode}"
    }

    fun onResume(specialOfferDuration: Long, navigateToRejectByDialog: Boolean) {
        // Runs on the default dispatcher. The config flag is written only after startSpecialOffer
        // returns, so if that call throws, the paywall is not marked as shown.
        viewModelScope.launch(defaultDispatcher) {
            specialOfferManager.startSpecialOffer(specialOfferDuration)
            settingRepository["is_paywall_one_time_in_flow_4_showed"] = true
        }
    }
}
