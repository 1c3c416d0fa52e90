package com.lordavex.fast.simplevpnpro.ui.paywalls.v3

import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.services.purchases.PurchasesTestEnv
import com.lordavex.fast.simplevpnpro.services.purchases.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 6: the graph's premium screen (GetPremiumV3Fragment) lists the backend's plans that the
 * remote config allows on it, the trial first, and buys the chosen one. The fragment itself needs
 * MainActivity's graph, which does not start yet; this goes through its view model.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {

    private val env = PurchasesTestEnv()

    @After
    fun close() = env.close()

    @Test
    fun theScreenListsTheAllowedPlansTrialFirstAndBuysTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        env.signUp(activity)
        val manager = env.purchaseManager(env.billingQuasavia())
        val screen = env.premiumScreen(manager)

        val offers = awaitOnMainLooper { withTimeout(15_000) { screen.offersByDurationDesc.first { it.isSuccess() } } }.data!!
        assertEquals(listOf("podpiska_week", "podpiska_month", "podpiska_year"), offers.map { it.productId })
        assertEquals(true, offers.first().hasTrial())

        screen.selectOffer(offers.last())
        screen.makePurchase(activity)
        env.returnFromPaymentScreen(activity, paid = true)
        awaitOnMainLooper { withTimeout(15_000) { env.premiumStatus.isPremiumActive.first { it } } }
        assertEquals("podpiska_year", env.device().getAsJsonArray("invoices").single().asJsonObject.get("product_id").asString)
    }
}
