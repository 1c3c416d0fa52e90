package com.lordavex.fast.simplevpnpro.ui.paywalls

import android.view.View
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 5: the home screen's "no ads" button asks PaywallTypeManager for a paywall; outside Russia it
 * opens the one the remote config names (base_paywall_tag, here bro), whose close button leads home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class PaywallTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(ConfigKeys.BASE_PAYWALL_TAG.key to "bro"))

    @After
    fun close() = rig.close()

    @Test
    fun theRemoteConfigsPaywallOpensFromHomeAndClosesBackToIt() {
        rig.awaitScreen(R.id.nav_home)
        rig.activity.findViewById<View>(R.id.btn_no_ads).performClick()
        rig.awaitScreen(R.id.paywallBroFragment)
        rig.await("the paywall") { rig.shown<PaywallBroFragment>()?.view?.findViewById<View>(R.id.closeBtn) }.performClick()
        rig.awaitScreen(R.id.nav_home)
    }
}
