/*
 * Waits for the first activity result whose activity class matches the given activity, reads the
 * transaction status, and sends the purchase outcome into the producer scope. A missing or
 * unsuccessful status logs an analytics error with the reason code and sends false; success logs
 * the transaction and the purchase, then sends whether a valid subscription exists. The scope is
 * closed once that event is handled.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.ActivityResult
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentData
import util.AdConfigHolder

internal suspend fun BillingQuasavia.awaitPurchaseResult(
    scope: ProducerScope<Boolean>,
    paymentData: PaymentData,
    finalOffer: Offer,
    activity: Activity,
) {
    // Suspends until a matching event arrives; first() then stops collecting.
    onActivityResultFlow
        .filter { it.activityClass == activity.javaClass }
        .first()
        .also { event: ActivityResult ->
            val status: QuasaviaSDK.TransactionStatus? =
                event.data?.getSerializableExtra("TransactionStatus")
                        as? QuasaviaSDK.TransactionStatus

            if (status != QuasaviaSDK.TransactionStatus.Succeeded) {
                // Defaults to 0 when the intent or the extra is absent.
                val reasonCode: Int =
                    event.data?.getIntExtra("TransactionReasonCode", 0) ?: 0

                logService.analyticLog(
                    tag,
                    "purchaseError",
                    "reasonCode" to reasonCode,
                )

                AdConfigHolder.sendResult(scope, false)
            } else {
                logService.analyticLog(tag, "transaction_success")

                logPurchaseEvent(paymentData, finalOffer)

                AdConfigHolder.sendResult(scope, hasValidSubscription(finalOffer is SubscriptionOffer))
            }

            scope.close()
        }
}
