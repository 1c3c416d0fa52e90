package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.common.ApiResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancel
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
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

/** Jobs 10 to 13 on the service side: change and restore, cancel, invoices, hour trial. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServiceTest {

    private val env = PurchasesTestEnv()
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val billing = env.billingQuasavia()
    private val manager = env.purchaseManager(billing)

    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        env.close()
    }

    private fun monthOffer() = awaitOnMainLooper {
        billing.getSubscriptionOffers(listOf(SubscriptionOfferFilter("podpiska_month", ""))).first()
    }.getAsSuccess()!!.single()

    private fun changeTo(productId: String) = SubscriptionOffer(productId, "", "", 0, null, "RUB", "P1Y", "", null, "subscriptionChange")

    @Test
    fun changingThePlanNeedsAnActiveSubscriptionAndRestoreFollowsTheServer() {
        env.signUp(activity, "change@example.org")
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { manager.isRestoreEnabled.first { it } } })

        // Without a subscription the backend refuses the change and the purchase reports false.
        assertEquals(false, awaitOnMainLooper { manager.makePurchase(changeTo("podpiska_year"), activity, PurchaseExtraInfo("default", "default", "paywall")) }.data)

        assertEquals(true, env.buyPaid(activity, manager, monthOffer()).data)
        assertEquals(true, awaitOnMainLooper { manager.makePurchase(changeTo("podpiska_year"), activity, PurchaseExtraInfo("default", "default", "paywall")) }.data)
        assertEquals("year", env.device().getAsJsonObject("subscription").get("period").asString)
    }

    @Test
    fun cancelKeepsThePaidPeriodAndMarksTheSubscriptionCanceled() {
        val user = env.signUp(activity, "cancel@example.org")
        // Cancelling with nothing to cancel fails at the backend.
        assertTrue(runCatching { awaitOnMainLooper { env.webservice.subscriptionCancel(SubscriptionCancel(""), user.token) } }.isFailure)

        env.buyPaid(activity, manager, monthOffer())
        awaitOnMainLooper { env.webservice.subscriptionCancel(SubscriptionCancel("too expensive"), user.token) }

        val state = awaitOnMainLooper { env.webservice.devicePremiumState(user.token) }
        assertTrue(state.is_canceled)
        assertEquals("premium", state.premium_type)
        assertTrue(awaitOnMainLooper { withTimeout(15_000) { manager.isPremiumStatusActive.first { it.data == true } } }.isSuccess)
    }

    @Test
    fun invoicesListWhatWasStartedAndPaid() {
        val user = env.signUp(activity, "invoices@example.org")
        env.buyPaid(activity, manager, monthOffer())

        val liveData = env.webservice.getInvoices(user.token)
        var response: ApiResponse<InvoicesResponse>? = null
        val observer = Observer<ApiResponse<InvoicesResponse>> { response = it }
        liveData.observeForever(observer)
        val end = System.currentTimeMillis() + 15_000
        while (response == null && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)

        val items = (response as ApiSuccessResponse<InvoicesResponse>).body.items
        assertEquals(listOf("paid"), items.map { it.status })
        assertEquals(499.0, items.single().sum, 0.0)
    }

    @Test
    fun theHourTrialStartsOnceAndKeepsItsStartTime() {
        val user = env.signUp(activity, "trial@example.org")

        val first = awaitOnMainLooper { manager.requestTrialStartTime(user.token) }
        val second = awaitOnMainLooper { manager.requestTrialStartTime(user.token) }

        assertTrue(first.isSuccess)
        assertEquals(first.getAsSuccess(), second.getAsSuccess())
        assertEquals(first.getAsSuccess(), env.device().get("hour_trial_activated_at").asLong)
        assertFalse(awaitOnMainLooper { env.webservice.devicePremiumState(user.token) }.hourTrialActivatedAt == null)
    }
}
