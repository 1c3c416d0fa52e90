package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter
import com.lordavex.premium_status.PremiumType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyTimePackageTest {

    private val env = PurchasesTestEnv()
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val billing = env.billingQuasavia()
    private val manager = env.purchaseManager(billing)

    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        env.close()
    }

    private fun timePackageOffer() = awaitOnMainLooper {
        billing.getTimePackageOffers(listOf(TimePackageOfferFilter("time_package_day"))).first()
    }.getAsSuccess()!!.single()

    @Test
    fun anUnpaidTimePackageAddsNoTime() {
        env.signUp(activity, "tp@example.org")
        val offer = timePackageOffer().apply { orderedCount = 2 }

        val purchase = env.scope.async { manager.makePurchase(offer, activity, PurchaseExtraInfo("default", "default", "paywall")) }
        env.returnFromPaymentScreen(activity)

        assertEquals(false, awaitOnMainLooper { purchase.await() }.data)
        val invoice = env.device().getAsJsonArray("invoices").single().asJsonObject
        assertEquals("time_package", invoice.get("kind").asString)
        assertEquals(2, invoice.get("item_count").asInt)
        assertEquals(0L, awaitOnMainLooper { env.settings.getLong("v_c_remain_time", 0L).first() })
    }

    @Test
    fun aPaidTimePackageBecomesPremiumTimeFromTheStoredPackages() {
        env.signUp(activity, "tp-paid@example.org")
        awaitOnMainLooper { withTimeout(15_000) { billing.activeTimePackages.first { it.isSuccess } } }

        assertEquals(true, env.buyPaid(activity, manager, timePackageOffer()).data)

        // PurchaseManager stores the active packages; the remaining time gives the premium type.
        val remain = awaitOnMainLooper { withTimeout(15_000) { env.settings.getLong("v_c_remain_time", 0L).first { it > 0 } } }
        assertEquals(86_400_000L, remain)
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { env.premiumStatus.premiumProducts.first { PremiumType.TIME_PACKAGE in it } } }.isNotEmpty())
    }
}
