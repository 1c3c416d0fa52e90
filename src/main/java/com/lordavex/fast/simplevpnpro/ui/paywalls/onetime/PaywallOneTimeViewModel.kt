/*
 * Backs the one-time paywall screen by turning the base class's first-offer stream into
 * ready-to-show styled texts: a header, a price line and a discount badge. Offers with phases get
 * a two-line price text and a header with a struck-through price. Offers without phases get the
 * old price struck through beside the discounted one. priceText and discountText are StateFlows
 * started eagerly on the default dispatcher and begin at Loading, while paywallHeaderText stays a
 * cold flow. Purchases wait for the first offer that is no longer loading, and each resume writes
 * a flag to the config store.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.config.ConfigStore
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.capitalizeLocal
import com.lordavex.common.isRussia
import com.lordavex.common.withoutZeros
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.isFlow4Started
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class PaywallOneTimeViewModel(
    purchaseManager: PurchaseManager,
    helperShowPrivacy: HelperShowPrivacy,
    private val appContext: Context,
    logService: LogService,
    @DefaultDispatcher
    defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher
    mainDispatcher: CoroutineDispatcher,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
    private val settingRepository: ConfigStore,
) : PaywallViewModel(
        helperShowPrivacy = helperShowPrivacy,
        purchaseManager = purchaseManager,
        logService = logService,
        defaultDispatcher,
        mainDispatcher,
        metricsCollector = metricsCollector,
        userFlow = userFlow,
        null,
        paywallTag = PaywallType.ONE_TIME.meta.tag,
    ) {
    /**
     * Every text flow and makePurchase read from this one stream, so all of them reflect the same
     * offer state.
     */
    val offer = firstOffer

    /**
     * Loading emissions are dropped, so collectors see nothing until a result arrives. An error,
     * or an offer without phases, emits null, so only phased offers get a header. This flow is
     * cold, so each collector runs the map on its own.
     */
    val paywallHeaderText = offer.filterNot { it.isLoading() }.map {
        if (it.isSuccess()) {
            val data = it.asSuccess().data
            if (data.hasPhases) {
                generatePaywallHeaderText(data)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Maps each offer state to Loading, Error or Success. A phased offer uses the multi-phase
     * text. Otherwise both prices are built, and Error is emitted when the discounted one is
     * missing. The flow is shared eagerly, so it starts mapping before any collector attaches.
     */
    val priceText: Flow<Resourcer<SpannableStringBuilder>> = offer.map {
        if (it.isSuccess()) {
            val data = it.asSuccess().data

            if (data.hasPhases) {
                Resourcer.Success(createMultiPhasesPriceText(data))
            } else {
                val oldPriceText = createPriceText(data, false)
                val newPriceText = createPriceText(data, true)

                if (oldPriceText != null && newPriceText != null) {
                    val period = data.humanReadableDuration(appContext.resources).adaptToDurationText(capitalize = true)

                    // In the Russia case the text is the new price, a slash and the capitalized
                    // period, for example "USD 4.99/Month". Otherwise the string resource gets the
                    // price and the period as its two arguments.
                    val text = if (isRussia()) {
                        val durationCapitalized = period.capitalizeLocal()
                        "$newPriceText/$durationCapitalized"
                    } else {
                        appContext.getString(R.string.s_first_s, newPriceText, period)
                    }

                    Resourcer.Success(
                        createPriceSpan(oldPriceText, text),
                    )
                } else {
                    // Only the discounted price can be null here, so this branch means the offer
                    // has no discounted price.
                    Resourcer.Error(Exception())
                }
            }
        } else if (it.isError()) {
            Resourcer.Error(it.asError().error)
        } else {
            Resourcer.Loading()
        }
    }.stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    /**
     * Builds a two-line white text. The first line comes from the pair returned by
     * formatFirstPeriod. The second line uses the index-0 price, taking the discounted one when
     * present and the plain one otherwise, trims it with withoutZeros, and adds a fixed RUB label
     * and the capitalized period.
     */
    private fun createMultiPhasesPriceText(subscriptionOffer: SubscriptionOffer): SpannableStringBuilder {
        val firstPeriodPriceText = subscriptionOffer
            .formattedPriceWithDiscount(0) ?: subscriptionOffer.formattedPrice(0)

        val period =
            subscriptionOffer
                .humanReadableDuration(appContext.resources)
                .adaptToDurationText(capitalize = true)
        val subsequentPeriodPriceText =
            "${firstPeriodPriceText.withoutZeros()} RUB/$period"

        val firstPhaseFormatted = subscriptionOffer.formatFirstPeriod()

        val thenWord = "далее"

        val priceText =
            "${firstPhaseFormatted.first} - ${firstPhaseFormatted.second} RUB,\n$thenWord - $subsequentPeriodPriceText"

        return SpannableStringBuilder().apply {
            append(priceText)
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Joins the two prices with one space, recording each part's start offset before appending it
     * so its spans cover exactly that part. For example, old "USD 9.99" spans 0 to 8, the space
     * sits at 8, and the new text starts at 9. The old part is struck through, bold and colored
     * white_opacity_65. The new part is bold and colored colorThrirdAccent.
     */
    private fun createPriceSpan(
        old: String,
        new: String,
    ): SpannableStringBuilder {
        val newPriceColor = ContextCompat.getColor(appContext, R.color.colorThrirdAccent)
        val oldPriceColor = ContextCompat.getColor(appContext, R.color.white_opacity_65)

        return SpannableStringBuilder().apply {
            var start = length
            append(old)
            setSpan(StrikethroughSpan(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(oldPriceColor),
                start,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            append(" ")

            start = length
            append(new)
            setSpan(
                ForegroundColorSpan(newPriceColor),
                start,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Prefixes the amount with the currency code, giving a result like "USD 9.99". The result is
     * null only when the discounted price is asked for and the offer has none; the regular price
     * always yields a string.
     */
    private fun createPriceText(
        subscriptionOffer: SubscriptionOffer,
        isNewPrice: Boolean,
    ): String? {
        val amountFmt =
            if (isNewPrice) {
                subscriptionOffer.formattedPriceWithDiscount()?.toString() ?: return null
            } else {
                subscriptionOffer.formattedPrice().toString()
            }
        return "${subscriptionOffer.currencyCode} $amountFmt"
    }

    /**
     * Emits the percent as text, such as "40%". Error is emitted when no discount can be found,
     * and the upstream state is passed through otherwise.
     */
    val discountText: Flow<Resourcer<String>> =
        offer
            .map {
                if (it.isSuccess()) {
                    val data = it.asSuccess().data
                    val discount = getDiscountPercent(data)

                    if (discount == null) {
                        Resourcer.Error(Exception())
                    } else {
                        Resourcer.Success("$discount%")
                    }
                } else if (it.isError()) {
                    Resourcer.Error(it.asError().error)
                } else {
                    Resourcer.Loading()
                }
            }
            .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    /**
     * Checks hasPhases again, so the method is safe to call directly. The whole text is
     * uppercased, and the strikethrough range is found by searching for the uppercased price part.
     * If that search fails, the text is returned with no strikethrough.
     */
    private fun generatePaywallHeaderText(offer: SubscriptionOffer): SpannableStringBuilder? {
        if (!offer.hasPhases) {
            return null
        }

        // Takes the second element of formatFirstPeriod's pair, the same value the multi-phase
        // price text prints after the dash.
        val purchaseDuration = offer.formatFirstPeriod().second

        // The index-0 price is shown in its toInt form, so no fractional part appears in the
        // header.
        val newPriceDecimalPart = offer.formattedPrice(0).toInt().toString()
        val currency = offer.currencyCode

        val firstPart = "Попробуй Премиум\nвсего за $purchaseDuration $currency вместо "
        val secondPart = "$newPriceDecimalPart $currency"
        val full = "$firstPart$secondPart"

        val fullUpper = full.uppercase()
        val secondUpper = secondPart.uppercase()

        val fullSpan = SpannableStringBuilder(fullUpper)
        val start = fullUpper.indexOf(secondUpper)
        val end = start + secondPart.length
        if (start != -1) {
            fullSpan.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return fullSpan
    }

    /**
     * First tries the discount of the first phase's price against the offer's base price. If that
     * gives null, it uses the offer's own discount, and it returns null when both are missing. The
     * result is cut to an Int for display.
     */
    private fun getDiscountPercent(offer: SubscriptionOffer): Int? {
        val firstPhase = offer.phases.firstOrNull()

        // Falls back to the offer's own discount when there is no first phase or it gives none
        val discountPercent =
            firstPhase?.let { offer.calculateDiscountPercent(it.priceMicros, offer.priceMicros) }
                ?: offer.getDiscountPercent()
                ?: return null

        return discountPercent.toInt()
    }

    /**
     * Does nothing unless flow 4 has started, in which case the saved user flow is switched back
     * to the default.
     */
    suspend fun closeOrSwitchUserFlowToDefault() {
        val flow = userFlow
        if (flow.isFlow4Started()) {
            flow.switchFlowToDefault()
        }
    }

    /**
     * Hands the base class a lambda that suspends until the offer is no longer loading, so the
     * purchase uses a settled result instead of a loading state.
     */
    fun makePurchase(activity: Activity) {
        super.makePurchase(activity) {
            offer.filterNot { it.isLoading() }.first().data
        }
    }

    fun onResume() {
        // Writes true on every resume, so the flag is set once the screen has shown at least once
        // and never cleared here.
        settingRepository.set("is_paywall_one_time_in_flow_4_showed", true)
    }
}
