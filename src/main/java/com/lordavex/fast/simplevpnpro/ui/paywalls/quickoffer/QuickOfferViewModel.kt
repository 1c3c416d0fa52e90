/*
 * Builds the state for a quick-offer paywall screen from the first subscription offer that the
 * base paywall view model exposes. Each offer result is mapped either into a price string or into
 * a full screen data object, and loading and error states pass through unchanged. Text helpers
 * pick button and description wording in a fixed fallback order: first-phase price, then trial
 * length, then a generic string. Constructing the view model marks onboarding as shown. A purchase
 * waits for the first non-loading offer before it starts.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.lordavex.common.SettingKeys
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.withoutZeros
import com.lordavex.common.isRussiaLang
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.fast.simplevpnpro.ui.shouldHideCloseButtonOnStartPaywallFlow
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.logger.api.LogService
import app.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import kotlin.time.DurationUnit

/**
 * The base class receives null and the QUICK_OFFER_FIRST meta tag, alongside the shared services
 * it uses for purchasing, logging and metrics.
 */
class QuickOfferViewModel(
    purchaseManager: PurchaseManager,
    helperShowPrivacy: HelperShowPrivacy,
    private val appContext: Context,
    logService: LogService,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    metricsCollector: PaywallMetricsCollector,
    userFlow: UserFlowSaver,
    configProvider: PaywallsConfigRepository,
    settingRepository: ConfigStore,
    private val paywallTypeManager: PaywallTypeManager,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    null,
    PaywallType.QUICK_OFFER_FIRST.meta.tag
) {

    /**
     * Starts false and changes only through setIsStartFromOnboarding.
     */
    private val isStartFromOnboarding = MutableStateFlow(false)
    /**
     * Lazily shared, so the config is collected only once a subscriber appears. Until then the
     * value is true, which keeps the close button hidden by default.
     */
    val hideCloseButton = shouldHideCloseButtonOnStartPaywallFlow(configProvider.config)
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Lazily, true)

    /**
     * Eagerly started on the default dispatcher, so a value is ready before the UI collects it. It
     * starts as Loading.
     */
    val priceText: Flow<Resourcer<String>> = firstOffer
        .map { result ->
            when {
                result.isSuccess() -> {
                    val formatted = formatOfferPrice(result.asSuccess().data)
                    // A null means the offer's duration text was blank; formatOfferPrice has
                    // already logged that case.
                    if (formatted == null) {
                        Resourcer.Error(Exception())
                    } else {
                        Resourcer.Success(formatted)
                    }
                }

                result.isError() -> {
                    Resourcer.Error(result.asError().error)
                }

                else -> {
                    // Any result that is neither success nor error is treated as still loading.
                    Resourcer.Loading()
                }
            }
        }
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    /**
     * Собирает данные экрана, текст кнопки выбирается с фоллбеками:
     * 1) цена первой фазы подписки
     * 2) длительность трайла
     * 3) общий текст покупки
     */
    internal val purchaseScreenData = firstOffer
        .map { result: Resourcer<SubscriptionOffer> ->
            when {
                // Every text is derived from the same offer. Both the description and the button
                // prefer the first-phase price over the trial length.
                result.isSuccess() -> {
                    val offer = result.asSuccess().data
                    val trialPeriodText = createTrialDurationText(offer)
                    // The first element is the composed phase line, fed into the description
                    // template. The second is the bare first-phase price, used by the button.
                    val (offerDescriptionText, firstStepPrice) = createPhaseText(offer)
                    val buyButtonText = createBuyButtonText(trialPeriodText, firstStepPrice)
                    // The composed phase line is passed in the price position, so the description
                    // reads as that line followed by the template text.
                    val offerDescriptionTextAfterTrial = createOfferDescriptionText(
                        offerDescriptionText,
                        trialPeriodText
                    )
                    val price = formatOfferPrice(offer)

                    // A missing price makes the whole screen an error, even though the other texts
                    // were already built.
                    if (price != null) {
                        Resourcer.Success(
                            PaywallQuickOfferData(
                                trialPeriodText = trialPeriodText,
                                offerDescriptionText = offerDescriptionTextAfterTrial,
                                buyButtonText = buyButtonText,
                                priceText = price,
                                subscriptionOffer = offer,
                                adTexts = generateAdTexts(offer)
                            )
                        )
                    } else {
                        // A dedicated exception type lets collectors tell a missing price apart
                        // from an upstream offer error.
                        Resourcer.Error(PriceTextIsNullException())
                    }
                }

                result.isError() -> {
                    Resourcer.Error(result.asError().error)
                }

                else -> {
                    Resourcer.Loading()
                }
            }


        }
        .stateIn(viewModelScope + defaultDispatcher, SharingStarted.Eagerly, Resourcer.Loading())

    init {
        // The flag is written on construction, before any purchase or navigation happens.
        settingRepository.set(SettingKeys.ONBOARDING_SHOWN, true)
    }

    /**
     * Fallback order: the price template when a first-phase price exists, else the free-trial
     * template when trial text exists, else the generic buy string.
     */
    private fun createBuyButtonText(
        trialPeriodText: String?,
        firstPhasePriceText: String?
    ): String {
        return when {
            firstPhasePriceText != null -> appContext.getString(
                R.string.start_for_s,
                firstPhasePriceText
            )

            trialPeriodText != null -> appContext.getString(
                R.string.start_my_s_free_trial,
                trialPeriodText
            )

            else -> appContext.getString(R.string.buy)
        }
    }

    /**
     * Returns an empty string rather than null when neither text is available, so the screen data
     * always has a description.
     */
    private fun createOfferDescriptionText(
        firstPhasePriceText: String?,
        trialPeriodText: String?
    ): String {
        return when {
            firstPhasePriceText != null -> {
                appContext.getString(R.string.s_then, firstPhasePriceText)
            }

            trialPeriodText != null -> {
                appContext.getString(R.string.s_free_trial_then, trialPeriodText)
            }

            else -> ""
        }
    }

    /**
     * Only offers with phases produce text. If formatFirstPeriod returns (P, X), the result is ("P
     * - X RUB", X). Offers without phases give (null, null), which sends both callers to their
     * trial-text fallback.
     */
    private fun createPhaseText(subscriptionOffer: SubscriptionOffer): Pair<String?, String?> {
        return if (subscriptionOffer.hasPhases) {
            val (firstPeriod, firstPeriodPrice) = subscriptionOffer.formatFirstPeriod()
            val firstPrice = "$firstPeriod - $firstPeriodPrice RUB"
            Pair(firstPrice, firstPeriodPrice)
        } else {
            Pair(null, null)
        }
    }

    private fun createTrialDurationText(subscriptionOffer: SubscriptionOffer?): String? {
        // A null offer yields no trial text.
        if (subscriptionOffer == null) return null

        // Russian locale separates number and unit with a space; other locales use a hyphen.
        val dash = if (isRussiaLang()) " " else "-"
        val res = appContext.resources

        // Blank duration text becomes null, so callers fall through to their next fallback.
        return subscriptionOffer
            .trialHumanReadableDuration(res)
            .adaptToDurationText(true, dash)
            .takeIf { it.isNotBlank() }
    }

    /**
     * Prefers the discounted price when one exists, otherwise the regular price, with withoutZeros
     * applied to either. With currency code C, price P and duration D, the result is "C P/D".
     */
    private fun formatOfferPrice(subscriptionOffer: SubscriptionOffer): String? {
        val priceWithDiscount = subscriptionOffer.formattedPriceWithDiscount()
        val formattedPriceWithoutZero = priceWithDiscount?.withoutZeros()
            ?: subscriptionOffer.formattedPrice().withoutZeros()

        val formattedDuration = subscriptionOffer
            .humanReadableDuration(appContext.resources)
            .adaptToDurationText()
            .takeIf { it.isNotBlank() }

        // A blank duration is logged with the offer's string form under a case name that includes
        // the tag. It then returns null, which both flows turn into an Error.
        if (formattedDuration == null) {
            logService.logError(
                case = "humanReadableDurationError$tag",
                error = Exception(subscriptionOffer.toString())
            )
            return null
        }

        return "${subscriptionOffer.currencyCode} $formattedPriceWithoutZero/$formattedDuration"
    }

    /**
     * Returns null when the offer has no phases, since every ad text depends on the first phase.
     */
    internal fun generateAdTexts(offer: SubscriptionOffer): AdTexts? {
        val firstPhase = offer.phases.firstOrNull() ?: return null
        // Only the first component of the phase is taken, used as the billing cycle count.
        val (billingCycleCount) = firstPhase
        val (firstPeriodText, firstPhaseDiscount) = offer.formatFirstPeriod()

        // Everything here is computed in whole days. For example, a 30-day offer with 3 billing
        // cycles gives a phaseDuration of 90, and 90 minus 30 is 60. The header is then the
        // literal prefix followed by 60.
        val offerDuration = offer.duration.toLong(DurationUnit.DAYS)
        val phaseDuration = billingCycleCount * offerDuration
        val purchaseDurationAfterTrialAndDiscount = (phaseDuration - offerDuration)
        val priceDurationdayForm = "День $purchaseDurationAfterTrialAndDiscount"

        return AdTexts(
            firstStepDescription = { textUnitFun ->
                buildAnnotatedString {
                    // The caller supplies textUnitFun to turn plain numbers into text units, so
                    // the UI decides how sizes are scaled. The lead-in is white at 65% alpha.
                    withStyle(
                        style = SpanStyle(
                            color = white.copy(alpha = 0.65f),
                            fontSize = textUnitFun(15.0),
                            fontWeight = FontWeight.Normal,
                            letterSpacing = textUnitFun(-0.25),
                        )
                    ) { append("Получи премиум доступ для теста всего за ") }
                    // Same size and spacing as the lead-in, but fully white and bold, so the
                    // discount price stands out.
                    withStyle(
                        style = SpanStyle(
                            color = white,
                            fontSize = textUnitFun(15.0),
                            fontWeight = FontWeight.Bold,
                            letterSpacing = textUnitFun(-0.25)
                        )
                    ) { append(firstPhaseDiscount + " рублей") }
                }
            },
            secondStepHeader = firstPeriodText,
            secondStepDescription = "Пользуйся быстрым ВПН без рекламы и временных ограничений",
            thirdStepHeader = priceDurationdayForm,
            thirdStepDescription = "Переходи на регулярную подписку"
        )
    }


    class PriceTextIsNullException : Exception()

    /**
     * The offer is supplied lazily: the supplier suspends until firstOffer emits a non-loading
     * value, then hands that value's data to the base purchase flow.
     */
    fun makePurchase(activity: Activity) {
        makePurchase(activity) {
            firstOffer
                .filterNot { it.isLoading() }
                .first()
                .data
        }
    }

    fun navigateToPostPaywallOrClose(fragment: Fragment, arguments: Bundle?) {
        // Only sends the POST_PAYWALL request; where that leads is decided by paywallTypeManager.
        paywallTypeManager.navigateToPaywall(fragment, PaywallRequestEvent.POST_PAYWALL, arguments)
    }

    fun setIsStartFromOnboarding(isStartFromOnboarding: Boolean?) {
        // A null argument is ignored, so the previous value is kept.
        isStartFromOnboarding?.let {
            this.isStartFromOnboarding.value = isStartFromOnboarding
        }
    }
}
