/*
 * Runs a time-limited special offer. Two stored settings, the start time and a duration supplied
 * by the paywall, are combined with the remote paywall config into a countdown flow. Two further
 * flows pick a subscription offer for each paywall tag. startSpecialOffer writes the settings that
 * drive the countdown, and once a positive start time is stored, later calls leave it in place.
 * Purchases go through makePurchase, which gets the offer from the caller's lambda, logs analytics
 * and metrics, hands billing to the purchase manager and shows a toast when billing throws.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.config.ConfigStore
import com.lordavex.common.and
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.BillingException
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class SpecialOfferManager(
    private val settingRepository: ConfigStore,
    configRepository: PaywallsConfigRepository,
    private val purchaseManager: PurchaseManager,
    private val logService: LogService,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val metricsCollector: PaywallMetricsCollector,
    private val userFlow: UserFlowSaver,
    private val premiumStatusRepository: PremiumStatusRepository,
) {

    private val tag = getClassNameTag()

    private val paywallTagBeforeTimeout = "banner_50"
    private val paywallTagAfterTimeout = "banner_crown"

    private val appConfig = configRepository.config

    /**
     * Stored start time in epoch milliseconds; zero means the offer was never started, which
     * isSpecialOfferActivated relies on.
     */
    private val specialOfferStartTime = settingRepository.getLong("special_offer_start_time", 0)

    private val isSpecialOfferActivated = specialOfferStartTime.map { it > 0 }

    /**
     * The effective duration is the larger of the stored paywall duration and the configured
     * hours. For example, a stored 3600000 ms against 2 config hours (7200000 ms) gives 2 hours.
     * distinctUntilChanged stops an unchanged result from restarting the countdown below.
     */
    private val offerDuration = combine(
        settingRepository.getLong("special_offer_duration_from_paywall", 0),
        appConfig,
    ) { offerDurationFromPaywall, appConfig ->
        maxOf(
            offerDurationFromPaywall,
            appConfig.specialOfferDurationHours * 3600 * 1000L
        ).milliseconds
    }.distinctUntilChanged()

    /**
     * Emits the remaining time once a second until it reaches zero. It emits null when no offer
     * applies and an infinite duration when the end time overflows a Long. A new value from
     * config, start time or duration cancels the running countdown through flatMapLatest and
     * starts a fresh one.
     */
    val offerRemainTime: Flow<Duration?> = combine(
        appConfig,
        specialOfferStartTime,
        offerDuration,
    ) { appConfig, startTimeSystemSetting, offerDuration ->

        val specialOfferStartTimeFromAppConfig =
            appConfig.specialOfferUnixStartTimeInSec * 1000L

        // The later of the stored start and the config start wins, with the config value converted
        // from seconds to milliseconds. A config start of 1000 s (1000000 ms) therefore overrides
        // a stored 500000 ms.
        val startTime = maxOf(
            startTimeSystemSetting,
            specialOfferStartTimeFromAppConfig
        )

        (startTime to offerDuration.inWholeMilliseconds).and(appConfig.showSpecialOfferBanner)

    }.flatMapLatest { (startTime, durationInMillis, showSpecialOfferBanner) ->
        flow {

            // A non-positive start or duration means no offer is running, so one null is emitted
            // and the flow completes.
            if (startTime <= 0 || durationInMillis <= 0) {
                emit(null)
                return@flow
            }

            // An end time that overflows is treated as an offer that never ends.
            val endTime = try {
                Math.addExact(startTime, durationInMillis)
            } catch (_: ArithmeticException) {
                emit(Duration.INFINITE)
                return@flow
            }

            while (true) {
                val currentTime = currentTimeMillis()
                // Clamping at zero turns an end time already in the past into zero rather than a
                // negative duration.
                val timeLeft = (endTime - currentTime).coerceAtLeast(0L)
                val remainingDuration = timeLeft.milliseconds

                // On expiry, a final zero is emitted only when the config enables the banner;
                // otherwise null is emitted. Either way the loop ends and nothing more is emitted.
                if (remainingDuration <= Duration.ZERO) {
                    if (showSpecialOfferBanner) {
                        emit(remainingDuration)
                    } else {
                        emit(null)
                    }
                    break
                }

                emit(remainingDuration)
                delay(1.seconds)
            }
        }
    }

    /**
     * Builds the offer stream for one paywall tag and refetches offers whenever the
     * ever-subscribed status or the started user flow changes. Loading results are skipped and a
     * failed result maps to null. A successful result maps to the first offer that passes the
     * trial rule, or to null if none does.
     */
    private fun createOfferFlow(paywallTag: String): Flow<SubscriptionOffer?> {
        return combine(
            premiumStatusRepository.hasEverSubscribed,
            userFlow.startedFlow,
        ) { hasEverSubscribed, started ->
            hasEverSubscribed to started
        }.flatMapLatest { (hasEverSubscribed, started) ->
            purchaseManager.getSubscriptionOffers(paywallTag, started)
                .filterNot { it.isLoading }
                .map { productDetailedS ->
                    if (productDetailedS.isSuccess) {
                        val isRu = isRussia()
                        // Users in Russia who have subscribed before only get offers without a trial.
                        val allowTrial = !(isRu && hasEverSubscribed)
                        val offer =
                            productDetailedS.asSuccess().data.find { allowTrial || !it.hasTrial() }
                        offer
                    } else {
                        null
                    }
                }
        }
    }

    val offer = createOfferFlow(paywallTagBeforeTimeout)

    val offerAfterTimeout = createOfferFlow(paywallTagAfterTimeout)

    /**
     * Runs on the default dispatcher. A supplier that throws is logged and then handled like a
     * null offer: a buy error is recorded and the method returns without calling billing. onBuy is
     * recorded before the null check, so it also receives null. The purchase counts as successful
     * only when the result succeeds and its data is true.
     */
    private suspend fun makePurchase(
        activity: Activity,
        getSubscriptionOffer: suspend () -> SubscriptionOffer?,
        paywallTag: String
    ): Unit = withContext(defaultDispatcher) {

        runCatching { getSubscriptionOffer() }
            .onFailure { t ->
                logService.logError(tag, "onGetOffer", t)
            }.getOrNull().also { offer ->

                metricsCollector.onBuy(offer)

                if (offer == null) {

                    val throwable = IllegalStateException("Selected offer is null")

                    metricsCollector.onBuyError(throwable)
                    logService.analyticLog(tag, "selected_offer_is_null")

                    return@withContext
                }

                // The same bundle tags the click event and its outcome event with the product id
                // and paywall tag.
                val args = Bundle()
                    .apply {
                        putString("id", offer.productId)
                        putString("paywallTag", paywallTag)
                    }

                logService.analyticLog(tag, "buy_clicked", args)

                try {

                    val info = userFlow.buildPurchaseInfo(paywallTag)

                    purchaseManager.makePurchase(offer, activity, info)
                        .run {
                            if (isSuccess && data == true) {
                                logService.analyticLog(tag, "buy_success", args)
                            } else {
                                logService.analyticLog(tag, "buy_not_success", args)
                            }
                        }

                } catch (exception: BillingException) {
                    // Billing errors and all other throwables take the same path: a metric, an
                    // error log and a toast.
                    metricsCollector.onBuyError(exception)
                    logService.logError(tag, "onMakePurchaseError", exception)
                    showErrorToast(activity)
                } catch (throwable: Throwable) {
                    metricsCollector.onBuyError(throwable)
                    logService.logError(tag, "onMakePurchaseError", throwable)
                    showErrorToast(activity)
                }
            }
    }

    /**
     * A toast has to be shown from the main thread, so this switches away from the default
     * dispatcher that makePurchase runs on.
     */
    private suspend fun showErrorToast(context: Context) = withContext(mainDispatcher) {
        Toast.makeText(context, R.string.m_error_fetch_data, Toast.LENGTH_SHORT).show()
    }

    /**
     * Purchases under the after-timeout paywall tag, which is passed into the purchase info and
     * the analytics.
     */
    suspend fun makePurchaseAfterTimeout(
        activity: Activity,
        getSubscriptionOffer: suspend () -> SubscriptionOffer?
    ) {
        makePurchase(activity, getSubscriptionOffer, paywallTagAfterTimeout)
    }

    /**
     * Purchases under the before-timeout paywall tag, which is passed into the purchase info and
     * the analytics.
     */
    suspend fun makePurchaseBeforeTimeout(
        activity: Activity,
        getSubscriptionOffer: suspend () -> SubscriptionOffer?
    ) {
        makePurchase(activity, getSubscriptionOffer, paywallTagBeforeTimeout)
    }

    /**
     * A non-positive duration leaves the stored duration unchanged. The start time is written only
     * when none is stored yet, so repeated calls do not push the offer's end further out. The read
     * and the write are separate steps.
     */
    suspend fun startSpecialOffer(specialOfferDuration: Long) {

        if (specialOfferDuration > 0)
            settingRepository.set(
                "special_offer_duration_from_paywall",
                specialOfferDuration
            )

        // first() takes the current stored value once instead of observing later changes.
        val isActive = isSpecialOfferActivated.first()


        if (!isActive) {
            settingRepository.set(
                "special_offer_start_time",
                currentTimeMillis()
            )
        }
    }

}
