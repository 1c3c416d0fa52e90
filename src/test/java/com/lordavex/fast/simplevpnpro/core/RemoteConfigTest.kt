package com.lordavex.fast.simplevpnpro.core

import android.content.Intent
import android.view.View
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 33: the app config published in the remote config (com.lordavex.remote_config, then
 * core/appconfig with its database cache) reaches the home screen: its Telegram banner opens the
 * configured link, and a later publish reaches the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class RemoteConfigTest : MainScreenTest() {

    private fun appConfig(tgUrl: String) = ConfigKeys.APP_CONFIG.key to """{"rateDialogCounter":5,"adsServerUnlockDurationMinutes":30,
        "gdConfigLifetimeTimeInMinutes":10,"tgConfigLifetimeTimeInMinutes":10,"gdExtraPathsLifetimeTimeInMinutes":10,
        "tgExtraPathsLifetimeTimeInMinutes":10,"apiActivationDelayMinutes":0,"useLR":false,"blockVpnIfSubscriptionExpired":true,
        "showReconnectButton":true,"tgSubscribeUrl":"$tgUrl"}"""

    private val rig = MainScreenRig(mapOf(appConfig("tg://first")))

    @After
    fun close() = rig.close()

    /** Taps the home's Telegram banner once it opens [url]; returns the link it opened. */
    private fun openTelegramBanner(url: String): String? = rig.await("the banner for $url") {
        rig.activity.findViewById<View>(R.id.tgSubscribeBanner)?.takeIf { it.visibility == View.VISIBLE }?.let { banner ->
            banner.performClick()
            shadowOf(rig.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString?.takeIf { it == url }
        }
    }

    @Test
    fun thePublishedAppConfigReachesTheHomeScreenAndALaterOneToo() {
        rig.awaitScreen(R.id.nav_home)
        openTelegramBanner("tg://first")

        TestMyApplication.publishConfig(mapOf(appConfig("tg://later")))

        openTelegramBanner("tg://later")
        val cached = rig.app.db.appConfigDao().getAppConfig(RoomAppConfigLocalSource.APP_CONFIG_ID)
        assertEquals("tg://later", rig.call { cached.first() }?.tgSubscribeUrl)
    }
}
