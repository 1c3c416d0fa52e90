/*
 * A base view model for paywall screens that turns subscription offers from the purchase manager
 * into sorted, trimmed state flows and runs the purchase flow. Offers are fetched again each time
 * the user flow emits a new non-null value. Each list is sorted by duration and trimmed by a
 * function that uses maxOffers, and an empty result becomes an error. makePurchase resolves the
 * offer on defaultDispatcher, keeps purchaseInProcess set while its job runs, and reports each
 * outcome to the log service and the metrics collector, which also gets onShow at construction and
 * onClose when the view model is cleared.
 */
package com.lordavex.fast.simplevpnpro.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.ContainerTermsBinding
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.services.purchases.BillingException
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.applyTrialFirstLimit
import com.lordavex.fast.simplevpnpro.services.purchases.reduceCount
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.ActivityIsNullException
import com.lordavex.fast.simplevpnpro.ui.paywalls.OffersListEmptyException
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Subclasses supply maxOffers, and it reaches reduceCount and applyTrialFirstLimit unchanged, null
 * included.
 */
abstract class PaywallViewModel(
    private val helperShowPrivacy: HelperShowPrivacy,
    internal val purchaseManager: PurchaseManager,
    val logService: LogService,
    val defaultDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    internal val metricsCollector: PaywallMetricsCollector,
    val userFlow: UserFlowSaver,
    private val maxOffers: Int?,
    val paywallTag: String,
) : ViewModel() {

    val tag: String = this.getClassNameTag()

    /**
     * The flag has two writers: the terms helper's flow collected in registerTerms, and the
     * purchase job in makePurchase. Whichever writes last wins.
     */
    val _purchaseInProcess: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val purchaseInProcess: StateFlow<Boolean> = _purchaseInProcess
    /**
     * Any status that is not a success maps to false, so the paywall treats it as not premium.
     */
    val isPremiumEnable: Flow<Boolean> = purchaseManager
        .isPremiumStatusActive
        .map { if (it.isSuccess()) it.asSuccess().data else false }

    val isRestoreEnabled: Flow<Boolean> = purchaseManager.isRestoreEnabled

    /**
     * Null values are dropped, so no offers are requested until a user flow has started.
     */
    val currentUserFlow: Flow<String> = userFlow.startedFlow.filterNotNull()

    /**
     * Started eagerly, so offers begin loading when the view model is built. firstOffer reads from
     * this flow.
     */
    val sortedNonEmptyTrialFirstSubscriptionOffers: StateFlow<Resourcer<List<SubscriptionOffer>>> =
        createSubscriptionOffersFlow(::sortTrialFirstOffers).stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Eagerly,
            initialValue = Resourcer.Loading(),
        )

    /**
     * Lazily starts the upstream on the first subscriber and keeps it running until viewModelScope
     * is cancelled.
     */
    val sortedNonEmptySubscriptionOffers: StateFlow<Resourcer<List<SubscriptionOffer>>> =
        createSubscriptionOffersFlow(::limitSubscriptionOffers).stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Lazily,
            initialValue = Resourcer.Loading(),
        )

    /**
     * Success lists from createSubscriptionOffersFlow are never empty, so first() always has an
     * element to return.
     */
    val firstOffer: StateFlow<Resourcer<SubscriptionOffer>> = sortedNonEmptyTrialFirstSubscriptionOffers
        .map { resourcer -> resourcer.map { it.first() } }
        .stateIn(
            scope = viewModelScope + defaultDispatcher,
            started = SharingStarted.Lazily,
            initialValue = Resourcer.Loading(),
        )

    init {
        metricsCollector.onShow(paywallTag)
    }

    // Offers of the current user flow, sorted by duration and trimmed; an empty result becomes an error.
    private fun createSubscriptionOffersFlow(
        trimFun: (List<SubscriptionOffer>) -> List<SubscriptionOffer>
    ): Flow<Resourcer<List<SubscriptionOffer>>> {
        // flatMapLatest cancels the request for the previous user flow when a new one arrives, so
        // offers from an older flow stop being emitted.
        return currentUserFlow.flatMapLatest { userFlow ->
            purchaseManager.getSubscriptionOffers(paywallTag, userFlow)
                .map { resourcer ->
                    val result: Resourcer<List<SubscriptionOffer>> = when {
                        resourcer.isSuccess() -> {
                            // Durations of year, week and month come out as week, month, year.
                            // limitSubscriptionOffers keeps this order, while sortTrialFirstOffers
                            // sorts again.
                            val sortedOffers = resourcer.asSuccess().data.sortedBy { it.durationInMillis() }
                            val offersLimited = trimFun(sortedOffers)
                            if (offersLimited.isEmpty()) {
                                Resourcer.Error(OffersListEmptyException())
                            } else {
                                Resourcer.Success(offersLimited)
                            }
                        }

                        resourcer.isError() -> Resourcer.Error(resourcer.asError().error)
                        else -> Resourcer.Loading()
                    }
                    // Each error emission is sent to metrics, including the empty-list case. When
                    // both offer flows are collected, one upstream error can be reported twice.
                    if (result.isError()) metricsCollector.onOfferError(result.asError().error)
                    result
                }
        }
    }

    /**
     * Wraps the fixed offer in a lambda so the suspend overload handles a null offer the same way
     * as a failed lookup.
     */
    open fun makePurchase(activity: Activity?, selectedOffer: Offer?) = makePurchase(activity) { selectedOffer }

    public override fun onCleared() {
        // Metrics are told about the close before the ViewModel's own cleanup runs.
        metricsCollector.onClose()
        super.onCleared()
    }

    fun registerTerms(container: ContainerTermsBinding?, activity: Activity) {
        if (container == null) return
        // The helper returns a flow of in-progress flags, which is mirrored into
        // _purchaseInProcess for the life of viewModelScope.
        val purchInProgress = helperShowPrivacy.registerTermsOnClickListener(container, activity)
        viewModelScope.launch(defaultDispatcher) {
            purchInProgress.collect { _purchaseInProcess.value = it }
        }
    }

    suspend fun showErrorToast(context: Context) {
        // Switches to mainDispatcher because makePurchase calls this from a coroutine on
        // defaultDispatcher.
        withContext(mainDispatcher) {
            Toast.makeText(context, R.string.m_error_fetch_data, Toast.LENGTH_SHORT).show()
        }
    }

    fun showPrivacy(activity: Activity?) {
        activity?.let { helperShowPrivacy.showPrivacy(it) }
    }

    fun showTerms(activity: Activity?) {
        activity?.let { helperShowPrivacy.showTerms(it) }
    }

    fun makePurchase(activity: Activity?, getOffer: suspend () -> Offer?) {
        logService.analyticLog(tag, "make_purchase_clicked")
        // With a null activity nothing is launched, so purchaseInProcess is left unchanged and
        // only the error is recorded.
        if (activity == null) {
            logService.logError(tag, "makePurchaseError", ActivityIsNullException())
            metricsCollector.onBuyError(ActivityIsNullException())
            return
        }

        viewModelScope
            .launch(defaultDispatcher) {
                _purchaseInProcess.value = true
                // An exception from getOffer is logged and turned into null. onBuy then receives
                // either the offer or null.
                val offer = runCatching { getOffer() }
                    .onFailure { logService.logError(tag, "onGetOffer", it) }
                    .getOrNull()
                    .also(metricsCollector::onBuy)
                // A null offer records a buy error and skips the purchase. The job still
                // completes, so the flag is reset.
                if (offer == null) {
                    metricsCollector.onBuyError(IllegalStateException("Selected offer is null"))
                    logService.analyticLog(tag, "selected_offer_is_null")
                } else {
                    val bundle = Bundle().apply {
                        putString("id", offer.productId)
                        putString("paywallTag", paywallTag)
                    }
                    logService.analyticLog(tag, "buy_clicked", bundle)
                    try {
                        val extraInfo: PurchaseExtraInfo = userFlow.buildPurchaseInfo(this@PaywallViewModel)
                        val purchaseResource = purchaseManager.makePurchase(offer, activity, extraInfo)
                        // Only a success whose data is exactly true counts. A false or null
                        // result, or any non-success, logs buy_not_success.
                        val resultAnalyticTag =
                            if (purchaseResource.isSuccess() && purchaseResource.data == true) {
                                "buy_success"
                            } else {
                                "buy_not_success"
                            }
                        logService.analyticLog(tag, resultAnalyticTag, bundle)
                    } catch (e: BillingException) {
                        metricsCollector.onBuyError(e)
                        logService.logError(tag, "onMakePurchaseError", e)
                        showErrorToast(activity)
                    } catch (throwable: Throwable) {
                        metricsCollector.onBuyError(throwable)
                        logService.logError(tag, "onMakePurchaseError", throwable)
                        showErrorToast(activity)
                    }
                }
            }
            .invokeOnCompletion {
                _purchaseInProcess.value = false
            }
    }

    private fun limitSubscriptionOffers(offers: List<SubscriptionOffer>): List<SubscriptionOffer> {
        return offers.reduceCount(maxOffers)
    }

    /**
     * Trimming happens before sorting. Offers that have a trial or phases come first, then shorter
     * durations. For example, a month without a trial, a year with a trial and a week with a trial
     * sort as week, year, month.
     */
    private fun sortTrialFirstOffers(offers: List<SubscriptionOffer>): List<SubscriptionOffer> {
        return offers
            .applyTrialFirstLimit(maxOffers)
            .sortedWith(
                compareByDescending<SubscriptionOffer> { it.hasTrial() || it.hasPhases }
                    .thenBy { it.durationInMillis() },
            )
    }
}
