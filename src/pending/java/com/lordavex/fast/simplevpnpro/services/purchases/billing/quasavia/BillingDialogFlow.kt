/*
 * Runs one billing dialog flow inside a producer scope: it launches showBillingDialogStep in that
 * scope, starts the SDK payment screen on the main dispatcher, then suspends until the scope's
 * channel closes.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.app.Activity
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.configuration.PaymentData

internal suspend fun BillingQuasavia.billingDialogFlow(
    scope: ProducerScope<*>,
    paymentData: PaymentData,
    finalOffer: Offer,
    activity: Activity,
    configuration: PaymentConfiguration,
) {
    // This is launched before the SDK starts, so it is already running alongside the payment
    // screen.
    scope.launch {
        showBillingDialogStep(this@billingDialogFlow, paymentData, finalOffer, scope, activity)
    }

    withContext(mainDispatcher) {
        billingDialogStart(configuration = configuration, activity = activity)
    }

    // Suspends until the channel is closed or the scope is cancelled.
    scope.awaitClose { }
}
