package com.lordavex.fast.simplevpnpro.services.appunlock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppLive
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.yandex.mobile.ads.StandIn
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 25: on a launch past the unlock config's threshold MainActivity opens AppUnlockDialog; its
 * "watch an ad" button goes through AppUnlockViewModel and AppUnlockManager to the rewarded ad
 * (the Yandex stand-in), and only a reward stores the unlock (APP_LIVE) and closes the dialog. After
 * either ad the user stays home: the dialog is not opened again and again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class AppUnlockTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(
        ConfigKeys.APP_UNLOCK_CONFIG.key to """{"lockAfterLaunchThreshold":1,"appUnlockDurationHours":6,"offerTag":"unlock"}""",
        ConfigKeys.ADS_CONFIG.key to TestMyApplication.ADS_OFF.replace("\"rewardedCacheCount\":0", "\"rewardedCacheCount\":1"),
    ))

    @After
    fun close() {
        StandIn.reward = true
        rig.close()
    }

    private fun appLive() = rig.call { rig.activity.settingRepository.getString("APP_LIVE", "").first() }

    /** The second launch, after the loading screen's consent step: the dialog opens; its ad button is pressed. */
    private fun watchAdInTheDialog() {
        rig.awaitScreen(R.id.nav_home)
        val settings = rig.activity.settingRepository
        rig.awaitTrue("this launch counted") { rig.call { settings.getLong("app_start_counter", 0L).first() } == 1L }
        rig.activity.adsService.setGDPRComplete(true)
        settings.set("app_start_counter", 2L)
        rig.awaitScreen(R.id.nav_app_unlock_dialog)
        // The dialog closes on pause; the gate opens again on resume.
        val first = rig.await("the dialog") { rig.shown<AppUnlockDialog>() }
        rig.controller.pause().resume()
        rig.awaitTrue("the dialog again") { rig.shown<AppUnlockDialog>().let { it !== first && it?.isResumed == true } }
        rig.await("the dialog") { rig.shown<AppUnlockDialog>()?.view?.findViewById<View>(R.id.unlockByAdBtn) }.performClick()
    }

    /** Once home: in the next 3 s at most one AppUnlockDialog is created (it closes itself), and home stays; after a pause and resume, none. */
    private fun staysHome() {
        var created = 0
        rig.navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is AppUnlockDialog) created++
            }
        }, false)
        fun threeSecondsAtHome() {
            val end = System.nanoTime() + 3_000_000_000
            rig.awaitTrue("3 s at home") { System.nanoTime() > end }
            rig.awaitScreen(R.id.nav_home)
        }
        threeSecondsAtHome()
        assertTrue("$created unlock dialogs opened in 3 s", created <= 1)
        val beforeResume = created
        rig.controller.pause().resume()
        threeSecondsAtHome()
        assertEquals("unlock dialogs opened on resume", beforeResume, created)
    }

    @Test
    fun aWatchedRewardedAdUnlocksTheApp() {
        watchAdInTheDialog()
        rig.awaitTrue("the unlock stored") { AppLive.fromJsonString(appLive())?.isNotExpired() == true }
        rig.awaitTrue("the dialog closed") { rig.nav.currentDestination?.id == R.id.nav_home }
        staysHome()
    }

    @Test
    fun anAdClosedBeforeItsRewardStoresNoUnlock() {
        StandIn.reward = false
        watchAdInTheDialog()
        rig.awaitTrue("the dialog closed") { rig.nav.currentDestination?.id == R.id.nav_home }
        assertEquals("", appLive())
        assertEquals(rig.app.getString(R.string.loading_reward_ad_failed), ShadowToast.getTextOfLatestToast())
        staysHome()
    }
}
