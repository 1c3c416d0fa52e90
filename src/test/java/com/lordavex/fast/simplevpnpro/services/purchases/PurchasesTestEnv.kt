package com.lordavex.fast.simplevpnpro.services.purchases

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.SubscriptionEndpoint
import com.google.gson.JsonObject
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.quasavia.sdk.ui.PaymentActivity

/*
 * A user's purchase steps on MainActivity (MainScreenRig): the premium screen's plans and the
 * payment SDK's screen, where only the test, as the payment provider, settles the invoice at the
 * backend stand-in.
 */

/** The plans the remote config allows on the premium screen (ru_standard): a trial week, a month and a year. */
val premiumScreenOffers = ConfigKeys.ALLOWED_OFFERS_V3.key to """[{"tag":"ru_standard","targets":[
    {"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"podpiska_week","offerId":""}},
    {"userFlow":"default","baseOffer":{"id":"podpiska_year","idTrial":"","offerId":""}}]}]"""

/** The backend's record of the device registered last. */
fun MainScreenRig.device(): JsonObject = backend.state().`object`("subscription_devices").entrySet().last().value.asJsonObject

/** Opens the premium screen (GetPremiumV3Fragment) if it is not shown, and picks the plan of [productId] from its cards. */
fun MainScreenRig.pickOnThePremiumScreen(productId: String) {
    if (nav.currentDestination?.id != R.id.nav_get_premium_v3) navigate(R.id.nav_get_premium_v3)
    val cards = await("the plans") { activity.findViewById<ViewGroup>(R.id.offersCardsContainer)?.takeIf { it.childCount > 0 } }
    (0 until cards.childCount).map { cards.getChildAt(it).findViewById<View>(R.id.offerLinearLayout) }
        .single { (it.tag as SubscriptionOffer).productId == productId }.performClick()
}

/**
 * The payment SDK's screen that the app opened: the invoice is paid when [paid] (the test's own
 * call at the backend), then the screen runs and its result goes back to MainActivity.
 */
fun MainScreenRig.returnFromPaymentScreen(paid: Boolean) {
    val started = await("the payment screen") { shadowOf(activity).nextStartedActivityForResult }
    check(started.intent.component?.className == PaymentActivity::class.java.name)
    if (paid) {
        val invoice = device().getAsJsonArray("invoices").last().asJsonObject.get("id").asLong
        SubscriptionEndpoint.settleInvoice(backend.state(), invoice, true, "")
    }
    val payment = shadowOf(Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get())
    shadowOf(activity).receiveResult(started.intent, payment.resultCode, payment.resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
