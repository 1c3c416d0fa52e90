package com.lordavex.fast.simplevpnpro.services.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AppOpenAdYandex
import com.lordavex.fast.simplevpnpro.services.purchases.RecordingLogService
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.testsupport.storedLogEvents
import com.yandex.mobile.ads.appopenad.AppOpenAd
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 26, the app-open ad: with ads on, a free user who leaves the app (the process goes to the
 * background) and comes back is shown the app-open ad (the Yandex stand-in's): AppOpenManager follows
 * the process lifecycle that the manifest's androidx.startup entry starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class AppOpenAdTest : MainScreenTest() {

    private val rig = MainScreenRig(mapOf(ConfigKeys.ADS_CONFIG.key to TestMyApplication.ADS_OFF
        .replace("\"openAdEnable\":false", "\"openAdEnable\":true").replace("\"useAppOpenAds\":false", "\"useAppOpenAds\":true")
        .replace("\"appOpenCacheCount\":0", "\"appOpenCacheCount\":1").replace("\"appOpenCacheLiveTimeMinutes\":0", "\"appOpenCacheLiveTimeMinutes\":60")))

    @After
    fun close() = rig.close()

    private fun appOpenAdsShown() = storedLogEvents(rig.app).count { it.first == "ad_shown" && it.second?.contains("ya_appOpen") == true }

    @Test
    fun aFreeUserBackInTheAppIsShownTheAppOpenAd() {
        rig.awaitScreen(R.id.nav_home)
        // The consent step that the loading screen takes before home.
        rig.activity.adsService.setGDPRComplete(true)
        // The ads config published for this test has reached the app (a real-time update after the start's).
        rig.awaitTrue("the app-open ad on in the ads config") { rig.call { rig.activity.adsService.adEnabled(AppAdType.OPEN) } }
        rig.controller.pause().stop()
        rig.awaitTrue("the process stopped") { ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED }
        val shown = appOpenAdsShown()

        rig.controller.restart().resume()
        // (An attempt of the rig's first start, on MainActivity, may show one as well once consent is given.)
        rig.awaitTrue("the app-open ad shown") { appOpenAdsShown() > shown }
    }

    @Test
    fun waitingForAnAppOpenAdWhenNoneIsLoadedEnds() = runBlocking {
        val noAds = object : AdsLoader<AppOpenAd> {
            override suspend fun getAdsInstance(timeout: Long, unit: TimeUnit): AdsLoader.AdResource<AppOpenAd>? = null
            override suspend fun getAdsInstanceNow(): AdsLoader.AdResource<AppOpenAd>? = null
            override fun setAdsDisables(disable: Boolean) {}
            override fun setCurrentActivity(activity: android.app.Activity) {}
            override suspend fun getAvailableAdsCount() = 0
            override fun setGDPRComplete() {}
            override fun destroy() {}
        }
        val ad = AppOpenAdYandex(rig.app, RecordingLogService(), 0, "appopenadOPEN", this,
            Dispatchers.Unconfined, Dispatchers.Unconfined, noAds)
        withTimeout(5_000) { ad.showAndWait() }
    }
}
