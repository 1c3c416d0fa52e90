package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 10: the premium screen's restore button (GetPremiumViewModelV3.subscriptionChange) moves the
 * active subscription to the chosen plan at the backend, without a new payment.
 */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val billing = env.billingQuasavia()
    private val manager = env.purchaseManager(billing)

    @After
    fun close() = env.close()

    @Test
    fun theRestoreButtonMovesTheSubscriptionToTheChosenPlan() {
        env.signUp(activity)
        val screen = env.premiumScreen(manager)
        val offers = awaitOnMainLooper { withTimeout(15_000) { screen.offersByDurationDesc.first { it.isSuccess() } } }.data!!
        assertEquals(true, env.buy(activity, manager, offers.single { it.productId == "podpiska_month" }, paid = true).data)

        screen.selectOffer(offers.single { it.productId == "podpiska_year" })
        screen.subscriptionChange(activity)

        awaitOnMainLooper { withTimeout(15_000) { while (env.device().getAsJsonObject("subscription").get("period").asString != "year") kotlinx.coroutines.delay(20) } }
        assertEquals(1, env.device().getAsJsonArray("invoices").size())
    }

    @Test
    fun aPlanChangeWithoutAnActiveSubscriptionIsRefused() {
        env.signUp(activity)
        val change = SubscriptionOffer("podpiska_year", "", "", 0, null, "RUB", "P1Y", "", null, "subscriptionChange")

        val result = awaitOnMainLooper { manager.makePurchase(change, activity, PurchaseExtraInfo("default", "", "subscriptionChange")) }

        assertEquals(false, result.data)
        assertTrue(env.device().getAsJsonArray("invoices").isEmpty)
    }
}
