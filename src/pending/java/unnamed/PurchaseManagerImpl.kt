/*
 * Exposes purchase-related flows derived from externalScope.activeHandler, combined with the
 * payment-method store and stored preference flags, and runs purchases through the currently
 * active handler. Construction also launches a PurchaseSyncTask on scope with dispatcher.
 * makePurchase picks a payment method, rejects card requests when CARD is unavailable, and maps
 * the handler's outcome to ResultSuccess, PendingResult or FailureResult. observeOffers combines
 * offers with two given flows and collects them into a SwitchingCollector2 keyed by productId.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.lordavex.purchases.api.BillingNotAvailable
import com.lordavex.purchases.api.PaymentFlowHandledException
import java.util.concurrent.CancellationException

// Purchase manager: derives state from the active payment handler and runs purchases through it.
class PurchaseManagerImpl(
    purchaseSource: PurchaseSource,
    productLegacy: TimePackageOffersRepository,
    externalScope: ComponentHost,
    val paymentStrategy: PaymentHandler,
    purchaseSync: PurchaseSync,
    val analytics: ErrorLog,
    scope: z42,
    dispatcher: p42,
    val vipTime: VipTimePackageSpentManager,
    val appInfo: AppInfoProvider,
    val billingConfig: StateFlow2,
    val appContext: Context,
    val dataStore: PreferenceStore,
    val dsPaymentHandler: PaymentMethodStore,
) : ActionCoroutineHolder {

    val handlerInfo = tr3.b(externalScope.activeHandler, HandlerTransform(3, null, 7))

    val selectedMethodState = a8g.s(
        FlowOperator(externalScope.activeHandler, dsPaymentHandler.selectionFlow, CombineBlock(3, null, 16), 4)
    )

    val availableMethodsState = a8g.s(
        FlowOperator(externalScope.activeHandler, dsPaymentHandler.availableMethods, CombineBlock(3, null, 15), 4)
    )

    val logTag = "PurchaseManagerImpl"

    val purchaseUpdates = purchaseSource.updates

    val offers = externalScope.offers

    /**
     * Both flags fall back to false when the preference key is absent.
     */
    val hasActiveRuSubscription = a8g.s(dataStore.booleanFlow("has_active_ru_subscription", false))

    val hasActiveRuTimePackages = a8g.s(dataStore.booleanFlow("has_active_ru_time_packages", false))

    val activeHandler = externalScope.activeHandler

    val purchaseState = externalScope.purchaseState

    /**
     * Combines the mapped handler flow with hasActiveRuSubscription and passes the result to is4.N
     * along with a scope built from scope and dispatcher and PendingResult(null, null), the same
     * value makePurchase returns for a handled payment flow.
     */
    val subscriptionResult = is4.N(
        a8g.s(
            FlowOperator(
                TypedFlowCollector(tr3.b(activeHandler, HandlerTransform(3, null, 8)), 5),
                hasActiveRuSubscription,
                StateCombiner(3, null, 1),
                4,
            )
        ),
        z15.O(scope, dispatcher),
        ys9(0L, Long.MAX_VALUE),
        PendingResult(null, null),
    )

    val handlerStatus = tr3.b(activeHandler, HandlerTransform(3, null, 9))

    val handlerDetails = tr3.b(activeHandler, HandlerTransform(3, null, 10))

    init {
        sp6.M(scope, dispatcher, null, PurchaseSyncTask(this, purchaseSync, null, 11), 2)
    }

    suspend fun makePurchase(offer: PaymentRequestHolder, activity: Activity, extraInfo: PaymentRequest): Any {
        val handler = activeHandler.c.value as PaymentHandler
        val type = handler.type
        val method: PaymentOption
        // Only a CLOUD_PAYMENT handler consults the store, using the selected method or, if that
        // is not in the available set, the first available one. Every other handler type always
        // uses CARD.
        if (type == ProviderType.CLOUD_PAYMENT) {
            var selected = dsPaymentHandler.selectedMethod.value as PaymentOption
            val available = dsPaymentHandler.availableMethods.c.value as Set<Any?>
            // Fall back to the first available method when the selected one is not offered.
            if (!available.contains(selected)) {
                selected = oi1.H0(available) as PaymentOption
            }
            method = selected
        } else {
            method = PaymentOption.CARD
        }
        // This check runs for every handler type before any logging or handler call, so a
        // CardPaymentRequest fails with BillingNotAvailable when CARD is missing from the
        // available methods.
        if (offer is CardPaymentRequest &&
            !(dsPaymentHandler.availableMethods.c.value as Set<Any?>).contains(PaymentOption.CARD)
        ) {
            return FailureResult(false, BillingNotAvailable(null))
        }
        val request = PaymentRequest.withMethod(extraInfo, method)
        return try {
            analytics.log(logTag, "makePurchase", nc7("offer", offer.toString()), nc7("extraInfo", request.toString()))
            val b = handler.purchase(offer, activity, request) as Boolean
            analytics.log(logTag, "purchaseResult", nc7("result", b))
            ResultSuccess(b)
        } catch (paymentFlowHandledException: PaymentFlowHandledException) {
            PendingResult(null, null)
        } catch (coroutineCancellation: CancellationException) {
            throw coroutineCancellation
        } catch (th: Throwable) {
            analytics.logError(logTag, "makePurchase", th)
            FailureResult(false, th)
        }
    }

    suspend fun observeOffers(productId: String, firstFlow: nq3, secondFlow: nq3) {
        val b2 = tr3.b(
            a8g.s(FlowOperator(offers, firstFlow, FlowBuilder2(3, null, 7), 4)),
            CombineFlow(null, secondFlow, 11),
        )
        a8g.s(CoroutineAction(TypedFlowCollector(b2, 4), 18))
            .collect(SwitchingCollector2(this, productId, 2))
    }

    companion object {
        @JvmStatic
        fun filterByProductId(productId: String, list: List<Offer>): ArrayList<Offer> {
            return ArrayList<Offer>().apply {
                list.forEach { offer ->
                    if (ww9.i0(offer.id, productId, true)) add(offer)
                }
            }
        }
    }
}
