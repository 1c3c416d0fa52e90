package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingGoogle
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 7: a subscription is bought through PurchaseManager. In Russia BillingQuasavia opens an
 * invoice at the backend and the payment SDK's screen; only the backend's state after the screen
 * returns decides the result. Elsewhere BillingGoogle needs Google Play.
 */
@RunWith(RobolectricTestRunner::class)
class BuySubscriptionTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun close() = env.close()

    private fun offer(billing: BillingService, productId: String = "podpiska_month") = awaitOnMainLooper {
        billing.getSubscriptionOffers(listOf(SubscriptionOfferFilter(productId, ""))).first()
    }.getAsSuccess()!!.single()

    @Test
    fun aPaidMonthBecomesTheUsersSubscription() {
        val billing = env.billingQuasavia()
        val manager = env.purchaseManager(billing)
        env.signUp(activity)

        assertEquals(true, env.buy(activity, manager, offer(billing), paid = true).data)

        val invoice = env.device().getAsJsonArray("invoices").single().asJsonObject
        assertEquals("podpiska_month" to 499.0, invoice.get("product_id").asString to invoice.get("sum").asDouble)
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { manager.isPremiumStatusActive.first { it.data == true } } }.isSuccess)
        // PurchaseManager saves the state, and the app's premium status follows it.
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { env.premiumStatus.isPremiumActive.first { it } } })
    }

    @Test
    fun aPaymentThatIsNotPaidLeavesTheUserWithoutSubscription() {
        val billing = env.billingQuasavia()
        val manager = env.purchaseManager(billing)
        env.signUp(activity)

        val result = env.buy(activity, manager, offer(billing), paid = false)

        assertEquals(Triple(true, false, "created"), Triple(result.isSuccess, result.data,
            env.device().getAsJsonArray("invoices").single().asJsonObject.get("status").asString))
        assertFalse(awaitOnMainLooper { manager.isPremiumStatusActive.first { !it.isLoading }.data!! })
    }

    @Test
    fun aTrialPlanChargesOneUntilPremiumEnforcementHasStarted() {
        val billing = env.billingQuasavia()
        val manager = env.purchaseManager(billing)
        env.signUp(activity)
        val trialWeek = offer(billing, "podpiska_week")
        assertTrue(trialWeek.hasTrial())
        env.buy(activity, manager, trialWeek, paid = false)

        env.settings.set("premium_enforcement_start_time", System.currentTimeMillis())
        awaitOnMainLooper { withTimeout(10_000) { env.settings.getLong("premium_enforcement_start_time", 0).first { it > 0 } } }
        val week = offer(billing, "podpiska_week")
        assertFalse(week.hasTrial())
        env.buy(activity, manager, week, paid = false)

        assertEquals(listOf(1.0, 199.0), env.device().getAsJsonArray("invoices").map { it.asJsonObject.get("sum").asDouble })
    }

    @Test
    fun withoutGooglePlayTheGoogleBillingEndsUnpaidAsBillingNotAvailable() {
        val google = BillingGoogle(env.app, Dispatchers.IO, Dispatchers.Default, Dispatchers.Main, env.scope, env.log, FirebaseAnalytics.getInstance(env.app))
        val offer = SubscriptionOffer("podpiska_month", "Month", "", 499_000_000, null, "USD", "P1M", "", null, "")

        val result = awaitOnMainLooper { env.purchaseManager(google).makePurchase(offer, activity, PurchaseExtraInfo("default", "", "paywall")) }

        assertTrue(result.error is BillingNotAvailable)
        assertEquals(false, result.data)
    }
}
