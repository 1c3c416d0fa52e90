package com.lordavex.fast.simplevpnpro.services.purchases

import androidx.navigation.findNavController
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 13: the flow-4 paywall of the launcher (PaywallFlow4V1Fragment) starts the hour trial: its
 * "try for free" activates the trial at the backend (BillingQuasavia.requestTrialStartTime), the
 * premium enforcement window runs from the trial's start and the paywall closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class, qualifiers = "ru-rRU")
class HourTrialTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(ConfigKeys.ALLOWED_OFFERS_V3.key to """[{"tag":"flow_4_v1","targets":[
        {"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"podpiska_week","offerId":""}}]}]"""))

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() = rig.close()

    @Test
    fun tryForFreeStartsTheHourTrialAndClosesThePaywall() {
        rig.signUp()
        val launcher = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val nav = launcher.findNavController(R.id.nav_host_fragment)
        // The launcher's own routing first comes to rest on the new user's policy page.
        rig.awaitTrue("the policy page") { nav.currentDestination?.id == R.id.nav_privacy }
        nav.navigate(R.id.paywallFlow4V1Fragment)
        val paywall = rig.await("the paywall") { (launcher.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? PaywallFlow4V1Fragment)?.view }

        rig.tapCompose(paywall, launcher.getString(R.string.try_for_free))

        rig.awaitTrue("the paywall closed") { nav.currentDestination?.id != R.id.paywallFlow4V1Fragment }
        val trialStart = rig.device().get("hour_trial_activated_at").asLong
        val enforcementStart = rig.activity.settingRepository.getLong("premium_enforcement_start_time", 0L)
        assertEquals(trialStart, rig.call { enforcementStart.first() })
    }
}
