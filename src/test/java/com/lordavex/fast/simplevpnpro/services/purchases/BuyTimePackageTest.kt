package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter
import com.lordavex.premium_status.PremiumType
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
 * Job 8: a time package is bought through PurchaseManager; a package the backend lists after the
 * payment counts as bought, and its time becomes premium time.
 */
@RunWith(RobolectricTestRunner::class)
class BuyTimePackageTest {

    private val env = PurchasesTestEnv()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val billing = env.billingQuasavia()
    private val manager = env.purchaseManager(billing)

    @After
    fun close() = env.close()

    private fun dayPackage() = awaitOnMainLooper {
        billing.getTimePackageOffers(listOf(TimePackageOfferFilter("time_package_day"))).first()
    }.getAsSuccess()!!.single()


    @Test
    fun aPaidDayPackageBecomesADayOfPremiumTime() {
        env.signUp(activity)
        awaitOnMainLooper { withTimeout(15_000) { billing.activeTimePackages.first { it.isSuccess } } }

        assertEquals(true, env.buy(activity, manager, dayPackage(), paid = true).data)

        awaitOnMainLooper { withTimeout(15_000) { env.settings.getLong("v_c_remain_time", 0L).first { it == 86_400_000L } } }
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { env.premiumStatus.premiumProducts.first { PremiumType.TIME_PACKAGE in it } } }.isNotEmpty())
    }

    @Test
    fun anUnpaidOrderOfTwoPackagesAddsNoTime() {
        env.signUp(activity)
        val offer = dayPackage().apply { orderedCount = 2 }

        assertEquals(false, env.buy(activity, manager, offer, paid = false).data)

        val invoice = env.device().getAsJsonArray("invoices").single().asJsonObject
        assertEquals(listOf("time_package", "2", "created"), listOf("kind", "item_count", "status").map { invoice.get(it).asString })
        assertEquals(0L, awaitOnMainLooper { env.settings.getLong("v_c_remain_time", 0L).first() })
    }
}
