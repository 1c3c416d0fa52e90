/*
 * Runs under the ru-rRU qualifier and seeds the rig's remote config with one ALLOWED_OFFERS_V3
 * entry. After the no-ads tap it reads each offer card's SubscriptionOffer from the tag of its
 * offerLinearLayout, so the checks rest on the data each card was bound to, not on its text.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 6: in Russia the home screen's "no ads" button opens the premium screen (GetPremiumV3Fragment),
 * which lists the backend's plans that the remote config allows on it (tag ru_standard), the trial first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class PremiumScreenTest : MainScreenTest() {

    /**
     * Two targets share the ru_standard tag: the first has a trial id, the second an empty one.
     * The expected week, month, year order means the trial id is listed as a row of its own, ahead
     * of both base ids.
     */
    private val rig = MainScreenRig(mapOf(ConfigKeys.ALLOWED_OFFERS_V3.key to """[{"tag":"ru_standard","targets":[
        {"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"podpiska_week","offerId":""}},
        {"userFlow":"default","baseOffer":{"id":"podpiska_year","idTrial":"","offerId":""}}]}]"""))

    @After
    fun close() = rig.close()

    @Test
    fun theScreenListsTheAllowedPlansTrialFirst() {
        rig.awaitScreen(R.id.nav_home)
        rig.activity.findViewById<View>(R.id.btn_no_ads).performClick()
        rig.awaitScreen(R.id.nav_get_premium_v3)
        // The probe returns null until the container has at least one card, so await keeps polling
        // instead of taking an empty list while the plans load.
        val rows = rig.await("the plans") {
            rig.screen.view?.findViewById<ViewGroup>(R.id.offersCardsContainer)?.children
                ?.map { it.findViewById<View>(R.id.offerLinearLayout).tag as SubscriptionOffer }?.toList()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("podpiska_week", "podpiska_month", "podpiska_year"), rows.map { it.productId })
        assertEquals(true, rows.first().hasTrial())
    }
}
