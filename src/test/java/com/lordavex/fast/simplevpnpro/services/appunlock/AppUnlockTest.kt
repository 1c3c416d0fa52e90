package com.lordavex.fast.simplevpnpro.services.appunlock

import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.services.ads.AdsServiceRig
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppLive
import com.yandex.mobile.ads.StandIn
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 25, as far as it is built: the rewarded ad that unlocks the app counts only when its reward
 * callback comes, and an unlock (the APP_LIVE period AppUnlockManager stores) keeps ads away.
 * AppUnlockManager itself waits in src/pending for PurchaseManager and UserFlowSaver.
 */
@RunWith(RobolectricTestRunner::class)
class AppUnlockTest {

    private val rig = AdsServiceRig()

    @After
    fun close() {
        StandIn.reward = true
        rig.close()
    }

    @Test
    fun onlyARewardedAdWatchedToItsRewardCountsAndTheUnlockTurnsAdsOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = rig.adsService()
        ads.setCurrentActivity(activity)
        ads.setGDPRComplete(true)

        assertTrue(rig.await { ads.initRewardedAd(5_000) })
        assertTrue(rig.await { ads.showRewardedAd(activity) })

        // Closed before the reward: no unlock.
        StandIn.reward = false
        assertTrue(rig.await { ads.initRewardedAd(5_000) })
        assertFalse(rig.await { ads.showRewardedAd(activity) })

        val now = System.currentTimeMillis()
        rig.settings.set("APP_LIVE", AppLive(expire = now + 3_600_000L, born = now - 1).toJsonString())
        rig.await { while (!ads.isDisableAds()) delay(10) }
    }
}
