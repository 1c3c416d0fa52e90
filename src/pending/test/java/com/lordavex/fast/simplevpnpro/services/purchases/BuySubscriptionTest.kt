package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingGoogle
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuySubscriptionTest {

    private val env = PurchasesTestEnv()
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val extraInfo = PurchaseExtraInfo("default", "default", "paywall")

    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        env.close()
    }

    @Test
    fun googlePlayWithoutAStoreEndsUnpaidThroughBillingNotAvailable() {
        val google = BillingGoogle(app(), Dispatchers.IO, Dispatchers.Default, Dispatchers.Main, env.scope, env.log, FirebaseAnalytics.getInstance(app()))
        val manager = env.purchaseManager(google)
        val offer = SubscriptionOffer("podpiska_month", "Month", "", 499_000_000, null, "USD", "P1M", "", null, "")

        val result = awaitOnMainLooper { manager.makePurchase(offer, activity, extraInfo) }

        assertTrue(result.isError)
        assertTrue(result.error is BillingNotAvailable)
        assertEquals(false, result.data)
        assertEquals(0L, runBlocking { env.settings.getLong("premium_expires", 0L).first() })
    }

    @Test
    fun quasaviaPaymentThatIsNotPaidLeavesTheUserWithoutSubscription() {
        val billing = env.billingQuasavia()
        val manager = env.purchaseManager(billing)
        env.signUp(activity, "buyer@example.org")
        // The offers the code reads from the backend's plan list.
        val offer = awaitOnMainLooper {
            billing.getSubscriptionOffers(listOf(SubscriptionOfferFilter("podpiska_month", ""))).first()
        }.also { if (it.isError) throw AssertionError("offers", it.getAsError()) }.getAsSuccess()!!.single()

        val purchase = env.scope.async { manager.makePurchase(offer, activity, extraInfo) }
        // The SDK stand-in's payment screen returns a failed transaction to the app.
        env.returnFromPaymentScreen(activity)

        val result = awaitOnMainLooper { purchase.await() }
        assertTrue(result.isSuccess)
        assertEquals(false, result.data)
        val invoices = env.device().getAsJsonArray("invoices")
        assertEquals("created", invoices.single().asJsonObject.get("status").asString)
        assertFalse(awaitOnMainLooper { manager.isPremiumStatusActive.first { !it.isLoading }.data!! })
    }

    private fun app() = env.app
}
