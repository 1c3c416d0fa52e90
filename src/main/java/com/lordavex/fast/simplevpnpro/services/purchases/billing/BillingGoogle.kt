/*
 * Connects to the Play Billing client, tracks whether it is available, and builds active
 * subscriptions and subscription offers from purchase and product-detail queries. A purchase
 * starts in showBillingDialog and finishes in the purchases-updated listener. That listener
 * acknowledges each purchased item, syncs with Qonversion, logs a Firebase purchase event, then
 * emits on isSuccessfulMadePurchase and purchaseUpdateTrigger. The trigger makes
 * activeSubscriptions query again, and showBillingDialog suspends until an outcome is emitted. The
 * analytics event only has price data for products that showBillingDialog has already cached in
 * productDetailsMap, and the time-package and trial methods only return NotImplementedError
 * results.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.BillingNotAvailable
import com.lordavex.fast.simplevpnpro.services.purchases.PurchaseExtraInfo
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.logger.api.LogService
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * Owns one BillingClient per ActivityScope instance, and that client starts connecting as soon as
 * the instance is built. Every coroutine here runs in the injected coroutineScope, so cancelling
 * that scope stops pending acknowledgements and reconnects.
 */
@ActivityScope
class BillingGoogle(
    context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val coroutineScope: CoroutineScope,
    private val logService: LogService,
    private val firebaseAnalytics: FirebaseAnalytics
) : BillingService {

    private val tag = getClassNameTag()

    /**
     * Called by the client with the result of every billing flow. The work moves to
     * defaultDispatcher inside coroutineScope so that acknowledging, syncing and logging can
     * suspend without blocking the caller's thread.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        coroutineScope.launch(defaultDispatcher) {
            try {
                // A null purchase list counts as 0, so the log text is still built when the client
                // gives no list.
                val purchasesSize = purchases?.size ?: 0
                logService.analyticLog(
                    tag,
                    "purchases_updated_listener_call",
                    "BillingResult: ${billingResult.responseCode}, Purchases: $purchasesSize"
                )
                // Only an OK result with at least one purchase is handled. A user cancel, an error
                // code or an empty list goes to the failure branch and emits false.
                if (billingResult.responseCodeIsOk && !purchases.isNullOrEmpty()) {
                    purchases.forEach {
                        // Stops the loop between purchases if coroutineScope has been cancelled,
                        // and the cancellation lands in the catch below.
                        ensureActive()
                        acknowledgeAndSyncPurchase(it)
                    }
                    ensureActive()
                    // Success needs at least one purchase in PURCHASED state. For example, an OK
                    // result holding one pending purchase emits false.
                    if (purchases.any { it.isPurchased }) {
                        logService.analyticLog(
                            tag,
                            "purchases_updated_listener_success_made_purchase",
                            "Purchases: ${purchases.size}"
                        )
                        // tryEmit on a replay-1 shared flow never suspends; the new value replaces
                        // the old one, and showBillingDialog reads that latest value.
                        isSuccessfulMadePurchase.tryEmit(true)
                    } else {
                        logService.analyticLog(tag, "purchases_updated_listener_no_purchases")
                        isSuccessfulMadePurchase.tryEmit(false)
                    }
                } else {
                    logService.analyticLog(
                        tag,
                        "purchases_updated_listener_failed",
                        "BillingResult: ${billingResult.responseCode}, Purchases: $purchasesSize"
                    )
                    isSuccessfulMadePurchase.tryEmit(false)
                }
                // Emitted after both branches, so activeSubscriptions queries again after any
                // update, failed or not.
                purchaseUpdateTrigger.tryEmit(Unit)
            } catch (e: Throwable) {
                // Any throwable, including cancellation raised by ensureActive, is logged and
                // reported as a failed purchase.
                logService.logError(tag, "purchases_updated_listener_error", e)
                isSuccessfulMadePurchase.tryEmit(false)
            }
        }
    }

    /**
     * Read by getActiveAndAcknowledgedSubscriptions and getProductDetails. It starts false, so
     * queries report Loading or throw until setup finishes with an OK result.
     */
    private val isBillingAvailable = MutableStateFlow(false)

    /**
     * Counts reconnect attempts since the last successful setup; restartBilling stops once it
     * passes 30.
     */
    private var billingRestartTries = 0
    /**
     * A single listener serves both the first connection and every restart, so any of them updates
     * the same availability flag.
     */
    val clientStateListener = object : BillingClientStateListener {
        // Mirrors isBillingAvailable and is only read inside this listener.
        private var isAvailable = false
        override fun onBillingServiceDisconnected() {
            isAvailable = false
            isBillingAvailable.value = false
            restartBilling()
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // A non-OK setup result sets availability to false and starts another connection
            // attempt through restartBilling.
            isAvailable = billingResult.responseCodeIsOk
            isBillingAvailable.value = isAvailable
            if (!isAvailable) {
                restartBilling()
            } else {
                billingRestartTries = 0
            }
        }
    }

    /**
     * startConnection is launched inside apply while the object is being built. That works only
     * because clientStateListener and isBillingAvailable are declared above and already set, so
     * keep them ahead of this property.
     */
    val billingClient: BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases()
            .setListener(purchasesUpdatedListener).build().apply {
                coroutineScope.launch(ioDispatcher) { startConnection(clientStateListener) }
            }

    /**
     * Replay 1 hands the last trigger to a collector that subscribes after it was emitted.
     */
    val purchaseUpdateTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Holds the latest purchase outcome; with replay 1, a new collector gets the last emitted
     * value right away.
     */
    val isSuccessfulMadePurchase = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Filled by showBillingDialog and read by logPurchaseEvent to price the analytics event; a
     * purchase of an uncached product logs no event.
     */
    private val productDetailsMap: MutableMap<String, ProductDetails> = mutableMapOf()

    override val type: BillingType = BillingType.GOOGLE

    override val isRestoreEnabled: Flow<Boolean> = flowOf(false)

    override val hasEverSubscribed: Flow<Boolean> = flowOf(false)
    /**
     * onStart emits one Unit so the query runs on first collection. flatMapLatest drops a running
     * query when a new trigger arrives. stateIn shares one upstream on ioDispatcher while there
     * are subscribers and starts from Loading.
     */
    override val activeSubscriptions: Flow<Resourcer<List<Subscription>>> =
        purchaseUpdateTrigger.onStart { emit(Unit) }
            .flatMapLatest { getActiveAndAcknowledgedSubscriptions() }
            .onEach {
                Log.d(
                    tag, "activeSubscriptions -> ${it::class.java.simpleName}, data - ${it.data}"
                )
            }
            .stateIn(
                coroutineScope + ioDispatcher,
                SharingStarted.WhileSubscribed(),
                Resourcer.Loading()
            )

    /**
     * The getter builds a new flow holding an Error on every access.
     */
    override val activeTimePackages: StateFlow<Resourcer<List<ActiveTimePackage>>>
        get() = MutableStateFlow(Resourcer.Error(NotImplementedError()))

    /**
     * Pending or otherwise unpurchased items are skipped. The Qonversion sync and analytics event
     * run only after acknowledgement reports OK. Errors are logged and swallowed so the listener's
     * loop goes on to the next purchase.
     */
    private suspend fun acknowledgeAndSyncPurchase(purchase: Purchase) {
        try {
            if (!purchase.isPurchased) return
            logService.analyticLog(tag, "acknowledge_and_sync_purchase")
            // first() takes the single Boolean that the callback flow sends.
            val acknowledged = acknowledgePurchase(purchase).first()
            if (acknowledged) {
                logService.analyticLog(tag, "acknowledge_and_sync_purchase_success")
                Qonversion.shared.syncPurchases()
                logPurchaseEvent(purchase)
            }
        } catch (e: Throwable) {
            logService.logError(tag, "AcknowledgeAndSyncError", e)
        }
    }

    /**
     * Emits one Boolean: true right away when the purchase is already acknowledged, otherwise
     * whether the acknowledge call returned OK. awaitClose keeps the flow open until the callback
     * closes it.
     */
    private fun acknowledgePurchase(purchase: Purchase) = callbackFlow {
        if (purchase.isAcknowledged) {
            trySend(true)
            close()
        }
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
            trySend(it.responseCodeIsOk)
            close()
        }
        awaitClose()
    }

    /**
     * Maps each availability value to a result: Loading while unavailable, otherwise one query of
     * subscription purchases. A reconnect therefore produces a fresh query.
     */
    fun getActiveAndAcknowledgedSubscriptions(): Flow<Resourcer<List<Subscription>>> {
        return isBillingAvailable.map { isEnable ->
            if (!isEnable) {
                Resourcer.Loading()
            } else {
                // Suspends inside map until the query callback resumes it with either a success or
                // an error result.
                suspendCancellableCoroutine { continuation ->
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { billingResult, purchases ->
                        val response: Resourcer<List<Subscription>> = if (billingResult.responseCodeIsOk) {
                            val activeSubscriptions = mutableListOf<Subscription>()
                            purchases.forEach { purchase ->
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                                    val subscription = purchase.toSubscription()
                                    // A purchase that lists no product is dropped, because
                                    // toSubscription returns null for it.
                                    subscription?.let { activeSubscriptions.add(it) }
                                }
                            }
                            Resourcer.Success(activeSubscriptions)
                        } else {
                            logService.analyticLog(
                                tag,
                                "ActiveAndAcknowledgedSubscriptions_error",
                                billingResult.debugMessage
                            )
                            Resourcer.Error(BillingNotAvailable(billingResult.debugMessage))
                        }
                        // The empty lambda is the onCancellation handler, so nothing is released
                        // if the collector was cancelled first.
                        continuation.resume(response) { }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty success when there are no filters and does not query. A query failure is
     * emitted as Error. Otherwise each filter keeps the product whose id matches and which has an
     * offer with the filter's offerId, with a null offerId compared as an empty string. Filters
     * without a match are dropped.
     */
    override fun getSubscriptionOffers(filters: List<SubscriptionOfferFilter>): Flow<Resulter<List<SubscriptionOffer>>> =
        flow {
            // emit returns Unit, so this both emits the empty result and ends the flow.
            if (filters.isEmpty()) return@flow emit(Resulter.Success(listOf()))
            val productDetails = try {
                getProductDetails(filters.map { it.productId })
            } catch (e: Throwable) {
                emit(Resulter.Error(e))
                return@flow
            }

            emit(
                Resulter.Success(
                    filters.mapNotNull { filter ->
                        val details = productDetails
                            .firstOrNull {
                                it.productId == filter.productId && it.subscriptionOfferDetails
                                    ?.any { (it.offerId ?: "") == filter.offerId } == true
                            }
                        // toOffer looks up the same offer id again and can still return null,
                        // which mapNotNull drops.
                        details?.toOffer(filter.offerId)
                    }
                )
            )
        }

    override fun getTimePackageOffers(filters: List<TimePackageOfferFilter>): Flow<Resulter<List<TimePackageOffer>>> {
        return flowOf(Resulter.Error(NotImplementedError()))
    }

    override suspend fun requestTrialStartTime(authToken: String): Resulter<Long> {
        return Resulter.Error(NotImplementedError())
    }

    override suspend fun syncTimePackagesUsage(packages: List<TimePackageUsage>) {}

    /**
     * Reads the current availability without waiting and throws BillingNotAvailable if it is
     * false. Every id is queried as a SUBS product. A non-OK result cancels the continuation with
     * BillingNotAvailable, and the caller receives it as that exception.
     */
    private suspend fun getProductDetails(productIds: List<String>): List<ProductDetails> {
        if (isBillingAvailable.first() == true) {
            val productList = productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

            return suspendCancellableCoroutine { continuation ->
                billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    if (billingResult.responseCodeIsOk) {
                        continuation.resume(productDetailsList)
                    } else {
                        continuation.cancel(BillingNotAvailable(billingResult.debugMessage))
                    }
                }
            }
        } else {
            throw BillingNotAvailable()
        }
    }

    /**
     * A one-off connection attempt with its own listener. It completes with the setup result, or
     * false on disconnect or on an exception from startConnection. Later completions of the
     * deferred are ignored.
     */
    private suspend fun initializeRequest(): Boolean {
        val completionDeferred: CompletableDeferred<Boolean> = CompletableDeferred()
        withContext(ioDispatcher) {
            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        completionDeferred.complete(false)
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        completionDeferred.complete(billingResult.responseCodeIsOk)
                    }
                })
            } catch (ignored: Exception) {
                completionDeferred.complete(false)
            }
        }
        return completionDeferred.await()
    }

    /**
     * Tries to connect up to CONNECTION_INIT_ATTEMPTS times, waiting
     * CONNECTION_INIT_ATTEMPTS_INTERVAL between tries but not after the last one. For example,
     * five failures add 4 × 1000 ms of delay on top of the connection time, then return false.
     */
    private suspend fun multipleInitializeRequests(): Boolean {
        try {
            logService.analyticLog("multipleInitializeRequests" + tag)
            var attempts = CONNECTION_INIT_ATTEMPTS
            while (attempts > 0) {
                if (initializeRequest()) {
                    return true
                }
                if (attempts > 1) {
                    delay(CONNECTION_INIT_ATTEMPTS_INTERVAL)
                }
                attempts--
            }
        } catch (e: Throwable) {
            logService.logError("multipleInitializeRequestsError" + tag, e)
        }
        return false
    }

    /**
     * Builds a Firebase purchase event from the purchase's first product. It returns without
     * logging when there is no product, no cached details or no price.
     */
    private fun logPurchaseEvent(purchase: Purchase) {
        val sku = purchase.products.firstOrNull() ?: return
        val productDetails = productDetailsMap[sku] ?: return

        val currency: String
        val value: Double

        val subscriptionOffers = productDetails.subscriptionOfferDetails
        if (!subscriptionOffers.isNullOrEmpty()) {
            // Uses the first phase of the first offer. An offer whose first phase is free
            // therefore logs a value of 0.0.
            val firstOffer = subscriptionOffers[0]
            val firstPhase = firstOffer.pricingPhases.pricingPhaseList[0]
            // Micros become currency units; for example, 4_990_000 micros gives 4.99.
            value = firstPhase.priceAmountMicros / 1_000_000.0
            currency = firstPhase.priceCurrencyCode
        } else {
            val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails
            if (oneTimeOffer == null) return
            value = oneTimeOffer.priceAmountMicros / 1_000_000.0
            currency = oneTimeOffer.priceCurrencyCode
        }

        val itemsList = ArrayList<Bundle>()

        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, sku)
            putString(FirebaseAnalytics.Param.ITEM_NAME, sku)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "in_app_purchase")
            putDouble(FirebaseAnalytics.Param.PRICE, value)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }
        itemsList.add(item)

        val purchaseBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.orderId)
            putString(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemsList)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, purchaseBundle)
    }

    /**
     * Queries details on mainDispatcher, caches them, finds the token of the offer whose id
     * matches, launches the flow and suspends until isSuccessfulMadePurchase emits. It returns
     * false when no token matches, and throws for offer types other than SubscriptionOffer.
     */
    override suspend fun showBillingDialog(
        offer: Offer,
        activity: Activity,
        extraInfo: PurchaseExtraInfo
    ): Boolean {
        logService.analyticLog(tag, "show_billing_dialog")
        return withContext(mainDispatcher) {
            val productDetailsList = getProductDetails(listOf(offer.productId))
            productDetailsList.forEach { productDetails ->
                productDetailsMap[productDetails.productId] = productDetails
            }
            when (offer) {
                is SubscriptionOffer -> {
                    // first() throws NoSuchElementException if the query returned an empty list.
                    val token = productDetailsList.first().subscriptionOfferDetails
                        ?.firstOrNull { (it.offerId ?: "") == offer.offerId }
                        ?.offerToken ?: run {
                        logService.analyticLog(
                            tag,
                            "show_billing_dialog_error",
                            "Purchase aborted! OfferToken not found for $offer"
                        )
                        return@withContext false
                    }

                    val billingParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetailsList.first())
                                        .setOfferToken(token)
                                        .build()
                                )
                            ).build()
                    billingClient.launchBillingFlow(activity, billingParams)
                }
                else -> throw NotImplementedError("Unsupported offer type")
            }
            // Waits for the outcome that the purchases-updated listener emits.
            isSuccessfulMadePurchase.first()
        }
    }

    /**
     * Each call launches a new connection right away with no delay. Starting from 0, the count
     * check allows 31 restarts before the flag resets on a successful setup.
     */
    private fun restartBilling() {
        if (billingRestartTries > 30) return

        billingRestartTries++
        coroutineScope.launch(ioDispatcher) { billingClient.startConnection(clientStateListener) }
    }

    companion object {
        /**
         * Number of connection tries made by multipleInitializeRequests.
         */
        const val CONNECTION_INIT_ATTEMPTS = 5
        /**
         * Pause in milliseconds between those tries.
         */
        const val CONNECTION_INIT_ATTEMPTS_INTERVAL = 1000L
    }
}

/**
 * True only when the response code equals BillingResponseCode.OK.
 */
internal val BillingResult.responseCodeIsOk: Boolean get() = responseCode == BillingClient.BillingResponseCode.OK

/**
 * Returns the billing period of the first free phase, or an empty string when no phase costs 0.
 * For example, phases [0 micros over P1W, 9_990_000 over P1M] give P1W.
 */
fun getTrialDurationInIso8601(
    pricingPhaseList: List<ProductDetails.PricingPhase>,
): String {
    return pricingPhaseList.find {
        it.priceAmountMicros == 0L
    }?.billingPeriod ?: ""
}

/**
 * True only for PURCHASED; pending and unspecified states count as not purchased.
 */
internal val Purchase.isPurchased: Boolean get() = purchaseState == Purchase.PurchaseState.PURCHASED

/**
 * Picks the offer whose id equals the filter, with null treated as an empty string on both sides.
 * The highest-priced phase supplies the currency and billing period. For the two offer ids named
 * below, the trial duration and price come from the first phase; for any other id they come from
 * the free phase and the highest price. Any exception gives null.
 */
internal fun ProductDetails.toOffer(offerIdFilter: String?): SubscriptionOffer? {
    return try {
        val offer =
            subscriptionOfferDetails?.firstOrNull {
                (it.offerId ?: "") == (offerIdFilter ?: "")
            } ?: return null
        subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        // For phases [0 micros over P1W, 9_990_000 over P1M], this picks 9_990_000 with period
        // P1M.
        val pricing = offer.pricingPhases.pricingPhaseList.maxByOrNull {
            it.priceAmountMicros
        } ?: return null
        val trialDurationInIso8601 =
            if (offerIdFilter == "1week-sale80" || offerIdFilter == "first-month-80off") {
                offer.pricingPhases.pricingPhaseList.firstOrNull()?.billingPeriod ?: ""
            } else {
                getTrialDurationInIso8601(offer.pricingPhases.pricingPhaseList)
            }
        // If the first phase is missing for those two ids, the Elvis operator falls back to the
        // highest price.
        val finalPrice =
            if (offerIdFilter == "1week-sale80" || offerIdFilter == "first-month-80off") {
                offer.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros
            } else {
                pricing.priceAmountMicros
            } ?: pricing.priceAmountMicros
        SubscriptionOffer(
            productId,
            name,
            description,
            finalPrice,
            null,
            pricing.priceCurrencyCode,
            pricing.billingPeriod,
            trialDurationInIso8601,
            null,
            offer.offerId ?: "",
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns null when the purchase lists no product; only the first product id is kept.
 */
internal fun Purchase.toSubscription(): Subscription? {
    return Subscription(
        productId = products.firstOrNull() ?: return null,
    )
}
