/*
 * Pays for a month through the shared purchase steps, then picks the year and taps restore. The
 * result is checked only in the backend's device record: the subscription period becomes the year,
 * and the invoice count stays at one.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

import android.view.View
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 10: the premium screen's restore button (GetPremiumViewModelV3.subscriptionChange) moves the
 * user's paid subscription to the plan picked on the screen at the backend, with no new payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class RestorePurchaseTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(premiumScreenOffers))

    @After
    fun close() = rig.close()

    @Test
    fun theRestoreButtonMovesThePaidMonthToTheYear() {
        rig.signUp()
        rig.pickOnThePremiumScreen("podpiska_month")
        rig.activity.findViewById<View>(R.id.makePurchaseBtn).performClick()
        rig.returnFromPaymentScreen(paid = true)
        // Restore needs a paid subscription at the backend to move, so the test waits for the
        // month to be recorded first.
        rig.awaitTrue("the month") { rig.device().has("subscription") }

        // The premium screen is still shown, so this only picks the year card without navigating.
        rig.pickOnThePremiumScreen("podpiska_year")
        rig.activity.findViewById<View>(R.id.restorePurchaseButton).performClick()

        rig.awaitTrue("the change to the year") { rig.device().getAsJsonObject("subscription").get("period").asString == "year" }
        // Only the month's invoice exists, which shows the change to the year took no new payment.
        assertEquals(1, rig.device().getAsJsonArray("invoices").size())
    }
}
