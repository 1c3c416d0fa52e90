/*
 * Wires a payment backend into reactive offer, purchase and availability streams, and runs the
 * external checkout purchase flow. The init block builds every stream from the account flow: user
 * ids drive offer loading, and user ids plus purchasedItems drive purchase loading. Both results
 * combine into the availability flag. purchase() waits for an account, takes a subscription-change
 * shortcut when it applies, and otherwise logs a start event and creates a pay session through
 * startPaySession. openCheckout then opens the pay URL and, for acquiring payments, waits for a
 * status and fires both refresh triggers.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.purchases.api.PaymentFlowHandledException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@OptIn(ExperimentalCoroutinesApi::class)
class BillingClient2(
    private val paymentGateway: Navigator,
    private val appConfig: AuthTokenManager,
    private val logger: Logger6,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    private val firebaseAnalytics: FirebaseAnalytics,
    sessionStore: SessionStore,
    private val clientIdProvider: Source,
    private val featureGate: FeatureGate,
    private val paymentFlow: PaymentFlowCoordinator,
) : PaymentHandler {

    /**
     * Exposed unchanged through observeOfferStates; the state itself lives in paymentFlow.
     */
    private val offerStates = paymentFlow.subscriptionStatus
    private val fetchTrigger: MutableSharedFlow<Unit>
    private val effectTrigger: MutableSharedFlow<Unit>
    /**
     * Offer state after repeated values are dropped; each value that survives is also passed to
     * paymentFlow.onOffersLoaded.
     */
    private val subscriptionStatus: StateFlow<LoadState<List<Offer>>>
    /**
     * Input set by setPurchasedItems; each new list reloads purchases for the current user through
     * billingState.
     */
    private val purchasedItems: MutableStateFlow<List<BoughtKey>>
    private val sessionEnabled: Flow<Boolean>
    private val type: PaymentType
    /**
     * Only the offer list from the offer state, so it is null until offers have loaded.
     */
    private val purchaseState: Flow<List<Offer>?>
    private val billingState: StateFlow<LoadState<List<BoughtKey>>>
    /**
     * True only while both the purchase state and the offer state hold data.
     */
    private val uiState: Flow<Boolean>

    init {
        // Uncaught exceptions from coroutines launched in this scope are logged under the billing
        // tag.
        val modScope = scope + CoroutineExceptionHandler { _, throwable ->
            logger.logError("BillingQuasavia", "scope_error", throwable)
        }

        // With replay 1 and DROP_OLDEST, tryEmit never fails, and only the latest signal is kept
        // for a collector that arrives late.
        fetchTrigger = MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        fetchTrigger.tryEmit(Unit)
        effectTrigger = MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        // The pre-emitted value makes the collector below call paymentFlow.refresh once at
        // startup, before any checkout has triggered it.
        effectTrigger.tryEmit(Unit)

        // Each later effectTrigger emission, for example after a checkout result, runs another
        // refresh on the IO dispatcher.
        modScope.launch(ioDispatcher) {
            effectTrigger.collect { paymentFlow.refresh() }
        }

        val userIds = appConfig.account.map { it?.userId }
        // mapLatest cancels a loadOffers still running when the user id changes. A null id, when
        // there is no account, is still passed to loadOffers. WhileSubscribed keeps the upstream
        // running only while this flow has collectors, and LoadState(null, null) is the value
        // before the first load.
        val offersState: StateFlow<LoadState<List<Offer>>> = userIds
            .mapLatest { userId -> paymentGateway.loadOffers(userId) }
            .stateIn(modScope + ioDispatcher, SharingStarted.WhileSubscribed(), LoadState(null, null))

        // Пропускаем повторы состояния предложений
        subscriptionStatus = offersState
            .scan(Pair<LoadState<List<Offer>>?, LoadState<List<Offer>>?>(null, null)) { (_, previous), current ->
                previous to current
            }
            .map { (previous, current) -> current.takeIf { it != previous } }
            .filterNotNull()
            .distinctUntilChangedBy { it.data }
            .onEach { paymentFlow.onOffersLoaded(it) }
            .stateIn(modScope + ioDispatcher, SharingStarted.WhileSubscribed(), LoadState(null, null))

        // Starts empty, so the first purchase load for a user uses an empty item list.
        purchasedItems = MutableStateFlow(emptyList())
        sessionEnabled = sessionStore.enabled
        type = PaymentType.CLOUD_PAYMENT
        purchaseState = offersState.map { it.data }

        // Null user ids are filtered out, so purchases never load without an account, and the same
        // id twice does not reload. A new id or item list cancels a load still running and starts
        // a new one.
        billingState = combine(userIds.filterNotNull().distinctUntilChanged(), purchasedItems) { userId, items ->
            userId to items
        }
            .mapLatest { (userId, items) -> paymentGateway.loadPurchases(userId, items) }
            .stateIn(modScope + ioDispatcher, SharingStarted.WhileSubscribed(), LoadState(null, null))

        uiState = combine(
            billingState.map { it.data != null },
            offersState.map { it.data != null },
        ) { hasPurchases, hasOffers -> hasPurchases && hasOffers }
            .distinctUntilChanged()
    }

    override fun getType() = type

    override fun observeAvailability() = uiState

    override fun observePurchaseState() = purchaseState

    override fun setPurchasedItems(items: List<BoughtKey>) {
        purchasedItems.value = items
    }

    /**
     * Cold flow: each collection calls the gateway again and emits one result.
     */
    override fun observeProducts(offerIds: List<String>) = flow { emit(paymentGateway.getOffers(offerIds)) }
    override fun observeItems(ids: ArrayList<String>) = flow { emit(paymentGateway.getProducts(ids)) }
    override fun observeOfferStates() = offerStates
    override fun observeSubscriptionStatus() = subscriptionStatus
    override fun observeBillingState() = billingState

    /**
     * Suspends until the first value of each flow. A true session flag short-circuits the check,
     * so uiState is only read when sessions are disabled.
     */
    suspend fun isPaymentAvailable(): Boolean {
        if (sessionEnabled.first()) return true
        return uiState.first()
    }

    /**
     * An enabled feature gate allows purchase even when payment is unavailable.
     */
    suspend fun canPurchase(): Boolean {
        if (featureGate.isEnabled()) return true
        return isPaymentAvailable()
    }

    override suspend fun purchase(
        offer: Offer,
        activity: Activity,
        request: PaymentRequest,
    ): Boolean {
        logger.logFlag("BillingQuasavia", "show_billing_dialog", true)

        // Ожидание пользователя
        val auth = appConfig.account.firstWithTimeout(60_000L) { it != null }

        if (auth == null) {
            logger.logMessage(
                "BillingQuasavia",
                "billing_dialog_aborted",
                "user is null",
            )
            return false
        }

        // prepare is skipped only for subscription offers paid by a non-card method.
        if (offer !is SubscriptionOffer || request.method == PaymentMethod.CARD) {
            paymentFlow.prepare()
        }

        val isSub = offer is SubscriptionOffer

        // Смена подписки
        if (offer is SubscriptionOffer && offer.purchaseType == "subscription_change" && request.method == PaymentMethod.CARD) {
            logger.logEvent("BillingQuasavia", "subscription_change", "new_offer" to offer)
            return withContext(ioDispatcher) { paymentGateway.changeSubscription(offer, auth) }
        }

        // Инициализация оплаты
        val isSbp = isSub && request.method == PaymentMethod.SBP

        val startedBundle = Bundle()
        startedBundle.putString("payment_provider", if (isSbp) request.method.providerName else "quasavia")
        if (!isSbp) {
            startedBundle.putString("payment_mode", "external")
        }
        startedBundle.putString("paywall", request.paywall)
        startedBundle.putString("product_id", offer.productId)
        logger.logBundle(startedBundle, "payment_purchase_started")

        // Runs for every subscription offer, before the pay session is created and whatever the
        // method.
        if (offer is SubscriptionOffer) {
            paymentFlow.startSubscription(activity, offer, request, auth)
        }

        // Example: price 99.0 with multiplier 2.0 gives 198.0, and an offer that ignores the
        // multiplier gives 99.0.
        val multiplier = if (offer.ignoresMultiplier()) 1.0 else offer.multiplier()
        val amt = offer.price() * multiplier
        // A null session means the error has already been logged and shown, so the purchase just
        // returns false.
        val info = startPaySession(activity, offer, request, auth, amt) ?: return false

        // An empty failureReason marks a successful start.
        if (info.failureReason.isEmpty()) {
            return openCheckout(activity, offer, request, auth.userId, info)
        } else {
            showStartFailure(info, activity)
            return false
        }
    }

    suspend fun getClientIds(): HashPair {
        // If the flow ends without a non-null value the result is null, and the logged error is
        // null as well.
        val fbResult = clientIdProvider.fbClientId.firstOrNull { it != null }
        // A failed or missing id becomes an empty string, so payment creation still goes ahead
        // without it.
        val fbClientId = if (fbResult is SuccessResult<*>) {
            fbResult.value as String
        } else {
            logger.logError("BillingQuasavia", "get_fb_client_id_error", fbResult?.errorOrNull())
            ""
        }
        val yaResult = clientIdProvider.yaClientId.firstOrNull { it != null }
        val yaClientId = if (yaResult is SuccessResult<*>) {
            yaResult.value as String
        } else {
            logger.logError("BillingQuasavia", "get_ya_client_id_error", yaResult?.errorOrNull())
            ""
        }
        // Пара результатов
        return HashPair(fbClientId, yaClientId)
    }

    suspend fun startPaySession(
        activity: Activity,
        offer: Offer,
        request: PaymentRequest,
        auth: AccountInfo2,
        feeAmount: Double,
    ): PayStatus? = try {
        // Client ids are resolved before the payment is created, so this call can suspend on both
        // id flows.
        val idsResp = getClientIds()

        // Разделяем поведение
        val response = when (offer) {
            is SubscriptionOffer -> paymentGateway.createSubscriptionPayment(
                PaymentParams(
                    feeAmount.toString(),
                    offer.planId,
                    offer.offerId,
                    request.placement,
                    request.screen,
                    request.paywall,
                ),
                auth.userId,
                idsResp.fbClientId,
                idsResp.yaClientId,
            )
            is OneTimeOffer -> paymentGateway.createProductPayment(
                SbpParams(
                    if (offer.isRecurrent) 1 else 0,
                    offer.sku,
                    request.placement,
                    request.screen,
                    request.paywall,
                ),
                auth.userId,
                idsResp.fbClientId,
                idsResp.yaClientId,
            )
            else -> throw IllegalStateException("Unsupported offer type: ${offer::class.simpleName}")
        }

        response
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logger.logError("BillingQuasavia", "pay_start_error", e)
        withContext(mainDispatcher) { activity.showPaymentError() }
        null
    }

    suspend fun showStartFailure(payStatus: PayStatus, activity: Activity) {
        val reason = payStatus.failureReason
        logger.logEvent("BillingQuasavia", "pay_start_fail", "reason" to reason)
        // A failure while showing the dialog is only logged, so the caller still returns false
        // normally.
        runCatching { withContext(mainDispatcher) { activity.showPayStartFailure(payStatus) } }
            .onFailure { logger.logError("BillingQuasavia", "on_show_dialog", it) }
    }

    suspend fun openCheckout(
        activity: Activity,
        offer: Offer,
        request: PaymentRequest,
        userId: String,
        payInfo: PayStatus,
    ): Boolean {
        val url = payInfo.payUrl?.toHttpUrlOrNull()?.takeIf { it.isHttps && it.username.isEmpty() && it.password.isEmpty() }
        if (url == null) {
            // A null or blank URL is reported as missing, and any other rejected value as invalid.
            val reason = if (payInfo.payUrl.isNullOrBlank()) "missing_pay_url" else "invalid_pay_url"
            logger.logEvent(
                "BillingQuasavia",
                "quasavia_checkout_unavailable",
                "payment_mode" to "external",
                "reason" to reason,
            )
            return false
        }
        // A positive transaction id marks an acquiring payment whose status is awaited below; 0 or
        // less means the checkout is only opened.
        val isAcquiring = payInfo.transactionId > 0L

        try {
            withContext(mainDispatcher) {
                activity.openCheckoutPage(url, isAcquiring)
            }
        } catch (e: CancellationException) {
            // Cancellation propagates; any other exception from opening the page logs the error
            // type and returns false.
            throw e
        } catch (e: Exception) {
            logger.logEvent(
                "BillingQuasavia",
                "quasavia_checkout_open_failed",
                "payment_mode" to "external",
                "error_type" to e.javaClass.simpleName,
            )
            return false
        }
        logger.logEvent(
            "BillingQuasavia",
            "quasavia_checkout_opened",
            "payment_mode" to "external",
            "checkout_source" to "pay_url",
        )
        // Non-acquiring checkouts end here with PaymentFlowHandledException instead of a Boolean,
        // so callers must catch it and no status is awaited.
        if (!isAcquiring) throw PaymentFlowHandledException()
        // После проверки оплаты всегда обновляем состояние
        val status = try {
            withContext(ioDispatcher) { paymentGateway.awaitPaymentStatus(userId, payInfo, offer) }
        } finally {
            // Both triggers fire in finally, so state is refreshed even when awaitPaymentStatus
            // throws or is cancelled.
            fetchTrigger.tryEmit(Unit)
            effectTrigger.tryEmit(Unit)
        }
        logger.logEvent(
            "BillingQuasavia",
            "quasavia_checkout_result",
            "payment_mode" to "external",
            "status" to (status ?: "unconfirmed"),
        )
        // Only "paid" returns true; a null status shows the unconfirmed message and ends with
        // PaymentFlowHandledException, and any other status returns false.
        return when (status) {
            null -> {
                withContext(mainDispatcher) { activity.showPaymentUnconfirmed() }
                throw PaymentFlowHandledException()
            }
            "paid" -> {
                // The transaction id also becomes the purchase event's transaction_id, for example
                // 12345 becomes "12345".
                val total = payInfo.transactionId
                val paymentBundle = Bundle()
                paymentBundle.putString("payment_provider", "quasavia")
                paymentBundle.putString("payment_mode", "external")
                paymentBundle.putString("paywall", request.paywall)
                paymentBundle.putString("product_id", offer.productId)
                logger.logBundle(paymentBundle, "payment_purchase_success")
                // Статус покупки
                val valStr = total.toString()
                val offName = if (offer is SubscriptionOffer) offer.title else offer.productId
                val itemsBundle = ArrayList<Bundle>()
                val itemBundle = Bundle()
                itemBundle.putString("item_id", offer.productId)
                itemBundle.putString("item_name", offName)
                itemBundle.putString("item_category", "in_app_purchase")
                // Always multiplier times price, for example 2.0 × 99.0 = 198.0.
                itemBundle.putDouble("price", offer.multiplier() * offer.price())
                itemBundle.putString("currency", offer.currency())
                itemBundle.putLong("quantity", 1L)
                itemsBundle.add(itemBundle)
                val purchaseBundle = Bundle()
                purchaseBundle.putString("transaction_id", valStr)
                purchaseBundle.putString("affiliation", "CP")
                purchaseBundle.putString("currency", offer.currency())
                purchaseBundle.putDouble("value", offer.multiplier() * offer.price())
                purchaseBundle.putParcelableArrayList("items", itemsBundle)
                // Standard Firebase purchase event carrying one item with quantity 1.
                firebaseAnalytics.logEvent("purchase", purchaseBundle)
                true
            }
            else -> false
        }
    }
}
