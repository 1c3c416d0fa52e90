/*
 * Wraps the Play Billing client as a PaymentHandler. The constructor builds a client that accepts
 * pending one-time and prepaid purchases, starts a connection coroutine on the IO context, and
 * derives a product state flow from purchaseEvents. showBillingDialog runs a dialog task on the
 * compute context, and productDetails wraps a query task in an ActionFlow. fetchProductDetails
 * checks connectionReady before querying subscription products. acknowledgeAndSync acknowledges a
 * purchased item, syncs purchases with Qonversion and reports the purchase to Firebase Analytics
 * through logPurchase, using prices taken from productDetailsCache.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.lordavex.purchases.api.BillingNotAvailable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GoogleBillingManager(
    context: Context,
    val ioContext: CoroutineContext2,
    val mainContext: CoroutineContext2,
    val computeContext: CoroutineContext2,
    val scope: CoroutineScope3,
    val logger: Logger5,
    val analytics: FirebaseAnalytics,
    val storage: AuthTokenManager,
) : PaymentHandler {

    /**
     * Counts reconnect attempts launched by retryConnection, which stops launching once this
     * exceeds 30.
     */
    var retryCount: Int = 0

    /**
     * Starts false, and fetchProductDetails refuses to query while the value it reads here is
     * false.
     */
    val connectionReady: MutableStateFlow<Boolean>

    val purchaseListener: PurchaseListener

    val billingClient: BillingClient

    val purchaseEvents: MutableSharedFlow<Any?>

    val productEvents: MutableSharedFlow<Any?>

    val productDetailsCache: LinkedHashMap<String, ProductDetails>

    val storeType: StoreType

    val _connectedFlow: ActionFlow

    val _availableFlow: ActionFlow

    val _productFlow: StateFlow2

    init {
        // Passed to the client builder below as the listener for purchase updates.
        val billingListener = BillingListener(this, 6)
        connectionReady = EmptyHolder.stateFlowOf(false)
        purchaseListener = PurchaseListener(this)

        val pendingParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .enablePrepaidPlans()
            .build()

        val client = BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingParams)
            .setListener(billingListener)
            .build()

        // Launched with the local client before billingClient is assigned, so the task works on
        // the client it is handed rather than reading the field.
        CoroutineUtils2.launch(scope, ioContext, null, MultiStepCoroutine(client, this, null, 9), 2)

        billingClient = client
        // With replay = 1, a collector that subscribes late still receives the most recent
        // purchase event.
        purchaseEvents = MutableSharedFlow(replay = 1)
        productEvents = MutableSharedFlow(replay = 1)
        productDetailsCache = LinkedHashMap()
        storeType = StoreType.GOOGLE
        _connectedFlow = ActionFlow(false, 5)
        _availableFlow = ActionFlow(false, 5)

        val emitter = QualityEmitter(2, null, 1)
        // Each purchase event from purchaseEvents goes through the CoroutineAction here, and the
        // result is mapped by a second step before being turned into state.
        val actionFlow = FlowBuilder.flatMapLatest(
            CatchFlow(emitter, purchaseEvents),
            CoroutineAction(null, this, 1),
        )
        val mapped = CatchFlow(actionFlow, MultiStepCoroutine(this, null, 8), 2)

        // Held in scope plus the IO context, and starts as DataState(null, null) until the mapped
        // flow emits.
        _productFlow = Flows.stateIn(
            mapped,
            CoroutineScopes.plus(scope, ioContext),
            TimeoutPolicy(0L, Long.MAX_VALUE),
            DataState(null, null),
        )

        CoroutineUtils2.launch(scope, ExceptionHandler.context, null, SuspendLambdaTask(this, null, 10), 2)
    }

    override fun availability(): Flow<*> = _availableFlow

    override fun connection(): Flow<*> = _connectedFlow

    override fun preload(productIds: List<*>) {}

    override suspend fun showBillingDialog(
        request: PurchaseRequest,
        activity: Activity,
        options: PurchaseOptions,
    ): Any? {
        logger.log("BillingGoogle", "show_billing_dialog", true)
        val task = BillingDialogTask(this, request, activity, null)
        // The dialog task runs on computeContext, and whatever it returns is passed back to the
        // caller.
        return CoroutineUtils2.withContext(computeContext, task)
    }

    override fun productDetails(productIds: List<*>): ActionFlow {
        val task = ProductQueryTask(productIds, this, null)
        return ActionFlow(task, 19)
    }

    override fun queryPurchases(productIds: ArrayList<*>): Flow<*> =
        ActionFlow(ErrorResult(null, NotImplementedError()), 5)

    override fun getType(): StoreType = storeType

    override fun productState(): StateFlow2 = _productFlow

    override fun subscriptionState(): StateFlow<*> =
        EmptyHolder.stateFlowOf(ErrorState(null, NotImplementedError()))

    /**
     * Purchases in any state other than purchased are ignored. Any exception from acknowledging,
     * syncing or logging is logged as AcknowledgeAndSyncError and is not rethrown.
     */
    suspend fun acknowledgeAndSync(purchase: Purchase) {
        try {
            // 1 = PURCHASED
            if (purchase.purchaseState != 1) return
            logger.log("BillingGoogle", "acknowledge_and_sync_purchase", true)
            val acknowledgeFlow = FlowFactory.create(AcknowledgeTask(purchase, this, null))
            // Purchases are synced and the purchase is logged only when the first value of the
            // acknowledge flow is true.
            if (CoroutineUtils2.first(acknowledgeFlow) as Boolean) {
                logger.log("BillingGoogle", "acknowledge_and_sync_purchase_success", true)
                Qonversion.sharedInstance.syncPurchases()
                logPurchase(purchase)
            }
        } catch (e: Throwable) {
            logger.logError("BillingGoogle", "AcknowledgeAndSyncError", e)
        }
    }

    suspend fun fetchProductDetails(productIds: List<String>): List<ProductDetails> {
        // Throws BillingNotAvailable with no message when the value read from connectionReady is
        // false.
        if (!(CoroutineUtils2.first(connectionReady) as Boolean)) {
            throw BillingNotAvailable(null)
        }
        // Every id is requested with product type subs.
        val products = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType("subs")
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result: ProductDetailsResult = billingClient.queryProductDetails(params)
        // Any response code other than 0 throws with the client's debug message. A null details
        // list is returned as an empty list.
        if (result.billingResult.responseCode != 0) {
            throw BillingNotAvailable(result.billingResult.debugMessage)
        }
        return result.productDetailsList ?: emptyList()
    }

    /**
     * Returns without logging when the purchase has no product id, when the product is missing
     * from productDetailsCache, or when it has neither subscription offers nor a one-time offer.
     */
    fun logPurchase(purchase: Purchase) {
        val productId = purchase.products.firstOrNull() ?: return
        val details = productDetailsCache[productId] ?: return
        val offers = details.subscriptionOfferDetails
        // A subscription is priced from the first pricing phase of its first offer. Micros are
        // divided by 1E06, so 4990000 micros gives 4.99.
        val price: Pair<Double, String> = if (offers != null && offers.isNotEmpty()) {
            val phase = details.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
            Pair(phase.priceAmountMicros / 1E06, phase.priceCurrencyCode)
        } else {
            if (details.oneTimePurchaseOfferDetails == null) return
            val oneTime = details.oneTimePurchaseOfferDetails!!
            Pair(oneTime.priceAmountMicros / 1E06, oneTime.priceCurrencyCode)
        }
        val amount = price.first.toDouble()
        val currency = price.second

        val items = ArrayList<Bundle>()
        val item = Bundle()
        item.putString("item_id", productId)
        item.putString("item_name", productId)
        item.putString("item_category", "in_app_purchase")
        item.putDouble("price", amount)
        item.putString("currency", currency)
        item.putLong("quantity", 1L)
        items.add(item)

        // Reports a single item with quantity 1 whose price equals the event value, together with
        // the order id as the transaction id.
        val params = Bundle()
        params.putString("transaction_id", purchase.orderId)
        params.putString("affiliation", "Google Play")
        params.putString("currency", currency)
        params.putDouble("value", amount)
        params.putParcelableArrayList("items", items)
        analytics.logEvent("purchase", params)
    }

    fun retryConnection() {
        // Allows 31 launches: counts 0 through 30 pass this check, and once the count reaches 31
        // the method returns.
        if (retryCount > 30) return
        retryCount++
        CoroutineUtils2.launch(scope, ioContext, null, ReconnectTask(this, null, 4), 2)
    }
}
