package com.lordavex.fast.simplevpnpro.services.purchases

import android.view.View
import android.widget.TextView
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 14 on the home screen: its banner opens the premium enforcement window (PremiumEnforcement,
 * half an hour by the remote config), counted down in the home's footer. A special offer that the
 * remote config starts shows its countdown in the home's toolbar, and a tap buys its plan
 * (SpecialOfferManager) at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class PremiumEnforcementTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(ConfigKeys.PAYWALLS_CONFIG.key to """{"premiumEnforcementDelayMinutes":30,
        "specialOfferDurationHours":10,"specialOfferUnixStartTimeInSec":${System.currentTimeMillis() / 1000},"showSpecialOfferBanner":true}""",
        ConfigKeys.ALLOWED_OFFERS_V3.key to """[{"tag":"banner_50","targets":[{"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"","offerId":""}}]}]"""))

    @After
    fun close() = rig.close()

    private fun footerText() = rig.activity.findViewById<View>(R.id.footer)?.takeIf { it.visibility == View.VISIBLE }
        ?.findViewById<TextView>(R.id.accountDescription)?.text?.toString()

    @Test
    fun theHomeBannerOpensThePremiumHalfHour() {
        rig.awaitScreen(R.id.nav_home)
        val banner = rig.await("the banner") { ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<View>(R.id.btnOk) } }
        // Shown once, however often the settings it reads change while the app starts.
        val settled = System.nanoTime() + 3_000_000_000
        rig.awaitTrue("three seconds at home") { System.nanoTime() > settled }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btnOk) != null })
        banner.performClick()

        rig.awaitTrue("the half hour in the footer") { footerText()?.contains(Regex("\\b(29|30)\\b")) == true }
        // The banner's OK connects, as it says, and the rig ends the connection.
        rig.awaitState(ConnectionState.connected)
    }

    @Test
    fun theSpecialOfferCountsDownAndItsBannerBuysItsPlan() {
        rig.signUp()
        rig.awaitScreen(R.id.nav_home)
        val banner = rig.await("the offer banner") { rig.activity.findViewById<View>(R.id.offerBanner)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("09", banner.findViewById<TextView>(R.id.remainTime).text.substring(0, 2))

        banner.performClick()

        rig.await("the payment screen") { shadowOf(rig.activity).peekNextStartedActivityForResult() }
        assertEquals("podpiska_month", rig.device().getAsJsonArray("invoices").single().asJsonObject.get("product_id").asString)
    }
}
