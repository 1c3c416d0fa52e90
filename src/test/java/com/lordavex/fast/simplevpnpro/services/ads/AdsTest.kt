package com.lordavex.fast.simplevpnpro.services.ads

import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.storedLogEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 26: with page ads on in the remote ads config, MainActivity shows an interstitial when the
 * user comes back to home from another screen (from the second return on: the first fills the
 * page ads' cache): the graph's ads service (AdsServiceYandex through
 * AdsModule) loads it from the Yandex stand-in and reports it shown to the app's analytics. While
 * the user has premium (AdsDisableController) no ad is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class AdsTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(ConfigKeys.ADS_CONFIG.key to TestMyApplication.ADS_OFF
        .replace("\"pageAdEnable\":false", "\"pageAdEnable\":true").replace("\"interstitialCacheCount\":0,\"interstitialCacheLiveTimeMinutes\":0", "\"interstitialCacheCount\":1,\"interstitialCacheLiveTimeMinutes\":60")))

    @After
    fun close() = rig.close()

    private fun pageAdsShown() = storedLogEvents(rig.app).count { it.first == "ad_shown" && it.second?.contains("ya_interstitial") == true }

    /** The problems screen from the drawer, then back to home. */
    private fun visitAPage() {
        rig.navigate(R.id.nav_problems)
        rig.nav.navigateUp()
        rig.awaitScreen(R.id.nav_home)
    }

    @Test
    fun comingBackHomeShowsThePageAdOnlyWithoutPremium() {
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        // The consent step of the loading screen, which this start skipped.
        rig.activity.adsService.setGDPRComplete(true)
        rig.awaitTrue("ads off with premium") { rig.activity.adsService.isDisableAds() }
        visitAPage()
        val settled = System.nanoTime() + 1_000_000_000
        rig.awaitTrue("a second at home") { System.nanoTime() > settled }
        assertEquals(0, pageAdsShown())

        // The premium half hour has run out.
        rig.activity.settingRepository.set("premium_enforcement_start_time", System.currentTimeMillis() - 31 * 60_000L)
        rig.awaitTrue("ads on") { !rig.activity.adsService.isDisableAds() }
        // A page ad is taken from the loader's cache, which the first return home fills.
        visitAPage()
        rig.awaitTrue("the page ad loaded") { storedLogEvents(rig.app).any { it.first.endsWith("_lr_loaded") } }
        visitAPage()

        rig.awaitTrue("the page ad shown") { pageAdsShown() >= 1 }
    }
}
