package com.lordavex.fast.simplevpnpro.services.ads

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 26: the ads of the app go through AdsServiceYandex (see AdsServiceRig) to the Yandex
 * stand-in and back through the code's own listeners; with premium no ad is requested.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val rig = AdsServiceRig()
    private val events = rig.events

    @After
    fun close() = rig.close()

    @Test
    fun withoutPremiumTheStartOpenAndNativeAdsAreLoadedShownAndClosed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = rig.adsService()
        ads.setCurrentActivity(activity)
        ads.setGDPRComplete(true)

        // The ads config asks for app-open ads at start and on return to the app.
        for (type in listOf(AppAdType.START, AppAdType.OPEN)) {
            rig.await { ads.initInterstitialAd(type, activity) }
            assertTrue("$type loaded", rig.await { ads.interstitialAdIsLoaded(type) })
            rig.await { ads.showAndWaitInterstitialAd(type, activity) }
        }
        // Connect and disconnect ask the interstitial loader, which has nothing to give.
        for (type in listOf(AppAdType.CONNECT, AppAdType.DISCONNECT)) {
            rig.await { ads.initInterstitialAd(type, activity) }
            rig.await { ads.showAndWaitInterstitialAd(type, activity) }
        }

        val container = FrameLayout(activity)
        rig.await { ads.loadNativeAd(activity) }
        assertEquals(true, rig.await { ads.showNativeAd(activity, container).first() })
        assertTrue(container.getChildAt(0) is NativeBannerView)

        assertEquals(events.toString(), 2, events.count { it == "ad_shown|ya_appOpen" })
        assertEquals(events.toString(), 2, events.count { it == "ad_dismissed|ya_appOpen" })
        assertEquals(events.toString(), 1, events.count { it == "ad_shown|ya_native" })
        assertEquals(2, rig.interstitialRequests.size)
        assertEquals(2, events.count { it == "try_show_null_ad|ya_interstitial" })
    }

    @Test
    fun withPremiumNoAdIsRequested() {
        rig.settings.set("premium_expires", System.currentTimeMillis() + 86_400_000L)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = rig.adsService()
        rig.await { while (!ads.isDisableAds()) delay(10) }
        // The service hands the disable on to its loaders from its own collectors.
        rig.await { delay(200) }
        ads.setCurrentActivity(activity)
        ads.setGDPRComplete(true)

        for (type in AppAdType.values()) {
            rig.await { ads.initInterstitialAd(type, activity) }
            rig.await { ads.showAndWaitInterstitialAd(type, activity) }
        }
        rig.await { ads.loadNativeAd(activity) }
        assertEquals(false, rig.await { ads.showNativeAd(activity, FrameLayout(activity)).first() })
        assertFalse(rig.await { ads.isRewardedAdLoaded() })
        // Let the loaders' refresh loops run once more: none of them may ask the SDK.
        rig.await { delay(500) }

        assertTrue(rig.interstitialRequests.isEmpty())
        assertFalse(events.toString(), events.any { it.contains("_lr_") || it.startsWith("ad_shown") })
    }
}
