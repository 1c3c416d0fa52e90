package com.lordavex.fast.simplevpnpro.services.purchases

import android.view.View
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.storedLogEvents
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7: in Russia the graph's PurchaseManager buys through BillingQuasavia. The premium screen's
 * buy button opens an invoice at the backend and the payment SDK's screen; its result (request
 * 136) comes back through MainActivity, and only the backend's state then decides the purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class BuySubscriptionTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(premiumScreenOffers))

    @After
    fun close() = rig.close()

    @Test
    fun aMonthPaidOnThePremiumScreenMakesTheUserPremium() {
        rig.signUp()
        assertTrue(rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_subscription).isVisible)
        rig.pickOnThePremiumScreen("podpiska_month")
        rig.activity.findViewById<View>(R.id.makePurchaseBtn).performClick()

        rig.returnFromPaymentScreen(paid = true)

        // The screen hears the purchase's result, which the payment screen's answer started.
        rig.awaitTrue("the purchase's result") { storedLogEvents(rig.app).any { it.first == "buy_success" && it.second?.contains("podpiska_month") == true } }
        // With premium the drawer no longer offers the subscription.
        val subscriptionItem = rig.activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_subscription)
        rig.awaitTrue("premium") { !subscriptionItem.isVisible }
        val invoice = rig.device().getAsJsonArray("invoices").single().asJsonObject
        assertEquals("podpiska_month" to "paid", invoice.get("product_id").asString to invoice.get("status").asString)
    }
}
