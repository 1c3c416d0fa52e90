/*
 * Backs a subscription paywall screen: it turns the parent's sorted offers into display rows with
 * ruble price text, decides whether the close button is hidden, and routes the user onward once
 * the paywall is left. The hosting fragment sets the launched-from-loading flag, which feeds
 * hideCloseButton through the paywall config. On exit, navigateToPostPaywallOrClose reads the
 * premium end time, a stored one-time flag and the started user flow, then picks a destination.
 * onResume records when the screen was shown.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.withoutZeros
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.PaywallViewModel
import com.lordavex.fast.simplevpnpro.core.common.adaptToDurationText
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.navigateToPoppingSelf
import com.lordavex.fast.simplevpnpro.ui.parseUserFlowType
import com.lordavex.fast.simplevpnpro.ui.shouldHideCloseButtonOnStartPaywallFlow
import com.lordavex.fast.simplevpnpro.ui.isFlow4
import com.lordavex.fast.simplevpnpro.ui.isFlow4Open
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager
import com.lordavex.logger.api.LogService
import app.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PaywallFlow4V2ViewModel(
    purchaseManager: PurchaseManager,
    logService: LogService,
    helperShowPrivacy: HelperShowPrivacy,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    metricsCollector: PaywallMetricsCollector,
    private val appContext: Context,
    userFlow: UserFlowSaver,
    private val settingRepository: ConfigStore,
    internal val paywallConfigs: PaywallsConfigRepository,
    internal val paywallTypeManager: PaywallTypeManager,
    private val premiumEnforcement: PremiumEnforcement,
    private val navOptionsBuilder: NavOptions.Builder,
) : PaywallViewModel(
    helperShowPrivacy,
    purchaseManager,
    logService,
    defaultDispatcher,
    mainDispatcher,
    metricsCollector,
    userFlow,
    null,
    PaywallType.FLOW_4_V2.meta.tag,
) {
    /**
     * Written only by setIsLaunchedFromLoadingScreen; until then it is false.
     */
    private val isLaunchedFromLoadingScreen = MutableStateFlow(false)

    /**
     * flatMapLatest drops the previous config flow whenever the flag flips. The initial value of
     * true keeps the close button hidden until the first value arrives. Lazily starts collection
     * with the first subscriber and then keeps it running.
     */
    val hideCloseButton: StateFlow<Boolean> = isLaunchedFromLoadingScreen.flatMapLatest {
        if (it) shouldHideCloseButtonOnStartPaywallFlow(paywallConfigs.config)
        else flowOf(false)
    }.stateIn(
        scope = viewModelScope + defaultDispatcher,
        SharingStarted.Lazily,
        initialValue = true
    )
    /**
     * Kept as a flow; only its first value is read, at the moment navigation is decided.
     */
    private val isPaywallOneTimeInFlow4Showed =
        settingRepository.getBoolean("is_paywall_one_time_in_flow_4_showed", false)

    /**
     * Eagerly builds rows as soon as the view model exists, starting from Loading. The mapping
     * changes only the payload inside Resourcer. Only index 0, the first offer in the parent's
     * sorted list, is marked popular.
     */
    internal val offerData: StateFlow<Resourcer<List<PaywallFlow4V2OfferData>>> =
        sortedNonEmptyTrialFirstSubscriptionOffers.map {
            it.map { offers ->
                offers.mapIndexed { index, subscriptionOffer ->
                    PaywallFlow4V2OfferData(
                        generateOfferText(subscriptionOffer),
                        isPopular = index == 0,
                        subscriptionOffer
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope + defaultDispatcher,
            SharingStarted.Eagerly,
            initialValue = Resourcer.Loading(),
        )

    /**
     * Uses the discounted price when it is non-null, otherwise the regular price. With a regular
     * price of 299 and a duration text of "месяц", a plain offer yields "299 RUB/месяц". An offer
     * with phases puts the first-period cost and currency in front, then a line break and "далее"
     * before that price.
     */
    fun generateOfferText(offer: SubscriptionOffer): String {
        val price = offer
            .formattedPriceWithDiscount(0)?.toDouble() ?: offer.formattedPrice(0)
        val textOfferFormatBilling = adaptToDurationText(
            offer.humanReadableDuration(appContext.resources),
            lowercase = true
        )
        val textOfferFormatPrice =
            "${price.withoutZeros()} RUB/$textOfferFormatBilling"
        return if (offer.hasPhases) {
            val (costTrial, currency) = offer.formatFirstPeriod()
            "$costTrial - $currency RUB,\nдалее $textOfferFormatPrice"
        } else {
            textOfferFormatPrice
        }
    }


    /**
     * Any failure while reading the inputs or navigating only logs an analytic event, and no
     * navigation happens.
     */
    fun navigateToPostPaywallOrClose(fragment: Fragment, arguments: Bundle?) {
        viewModelScope.launch {
            runCatching {
                val endTimeOrNull = premiumEnforcement.endTime.first()
                val endTime = endTimeOrNull ?: 0L
                // A null or zero end time counts as not over. An end time of 1000 checked at time
                // 2000 counts as over.
                val isTrialTimeOver = endTime != 0L && endTime < currentTimeMillis()
                val isOneTimeShowed: Boolean =
                    isPaywallOneTimeInFlow4Showed.first()
                val flowString = userFlow.startedFlow.first()
                val userFlowType = flowString.parseUserFlowType()

                // Suspends until the fragment is resumed, so navigation never runs on a stopped
                // fragment.
                fragment.lifecycle.withResumed {
                    when {
                        // не флоу_4
                        !userFlowType.isFlow4() -> {
                            fragment.findNavController().popBackStack()
                        }
                        // флоу-4 и/или еще нет прошлого? -> PostPaywall
                        isTrialTimeOver && !isOneTimeShowed -> {
                            // This case is checked before the reject dialog, so an expired trial
                            // with the one-time flag unset always gets the post-paywall, even in
                            // the open flow-4 variant.
                            paywallTypeManager.navigateToPaywall(
                                fragment,
                                PaywallRequestEvent.POST_PAYWALL,
                                Bundle().apply {
                                    // Passes false under this key to the post-paywall.
                                    putBoolean("key_navigate_to_reject_by_dialog", false)
                                }
                            )
                        }
                        // Пейволл уже был? -> попап
                        isTrialTimeOver && userFlowType.isFlow4Open() -> {
                            // Reached only when the trial is over and the one-time flag is already
                            // set.
                            navigateToRejectDialog(fragment)
                        }
                        // если не попал ни в один из других случаев -> назад
                        else -> {
                            fragment.findNavController().popBackStack()
                        }
                    }
                }
            }.onFailure {
                logService.analyticLog("post_paywall_skipped_err")
            }

        }

    }

    /**
     * Navigates through navigateToPoppingSelf with the injected navOptionsBuilder.
     */
    fun navigateToRejectDialog(fragment: Fragment) {
        navigateToPoppingSelf(
            fragment.findNavController(),
            R.id.rejectBuySubsDialog, null, navOptionsBuilder
        )
    }

    fun onResume() {
        // Overwrites the stored timestamp on every resume, so it holds the most recent showing.
        settingRepository.set("paywall_flow_4_v2_showed_time", currentTimeMillis())
    }

    /**
     * Called by the fragment; a change of value switches hideCloseButton between the config-driven
     * flow and false.
     */
    fun setIsLaunchedFromLoadingScreen(launchedFromLoadingScreen: Boolean) {
        isLaunchedFromLoadingScreen.value = launchedFromLoadingScreen
    }

}
