package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.quasavia.sdk.ui.PaymentActivity
import kotlinx.coroutines.async
import backend.SubscriptionEndpoint

/**
 * Plays the part of MainActivity for the payment SDK: waits until the app starts the SDK's payment
 * screen, runs that screen (the stand-in answers with a failed transaction) and hands its result
 * to the app's activity-result mediator, as MainActivity.onActivityResult does.
 */
fun PurchasesTestEnv.returnFromPaymentScreen(activity: Activity) {
    val end = System.currentTimeMillis() + 20_000
    while (shadowOf(activity).peekNextStartedActivityForResult() == null) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "no payment screen started" }
        Thread.sleep(10)
    }
    Thread.sleep(200)
    val started = shadowOf(activity).nextStartedActivityForResult
    check(started.intent.component?.className == PaymentActivity::class.java.name)
    val payment = shadowOf(Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get())
    activityResults.onActivityResult(started.requestCode, payment.resultCode, payment.resultIntent, activity)
}

/** Buys through the app's own payment flow; the test itself, as the payment provider, pays the invoice. */
fun PurchasesTestEnv.buyPaid(activity: Activity, manager: com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager,
                             offer: com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer): com.lordavex.common.boundresource.Resourcer<Boolean> {
    val purchase = scope.async { manager.makePurchase(offer, activity, PurchaseExtraInfo("default", "default", "paywall")) }
    val end = System.currentTimeMillis() + 20_000
    while (org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() == null) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "no payment screen started" }
        Thread.sleep(10)
    }
    val invoice = device().getAsJsonArray("invoices").last().asJsonObject.get("id").asLong
    SubscriptionEndpoint.settleInvoice(backend.state(), invoice, true, "")
    returnFromPaymentScreen(activity)
    return awaitOnMainLooper { purchase.await() }
}
