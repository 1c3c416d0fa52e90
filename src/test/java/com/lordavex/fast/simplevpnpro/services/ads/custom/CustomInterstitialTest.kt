package com.lordavex.fast.simplevpnpro.services.ads.custom

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 26, the app's own interstitial: the manifest's InterstitialAdActivity, over the graph's
 * custom ad component, shows the oldest ad its repository has cached from the backend (the API
 * host of the remote config) and opens the ad's link on a tap; each ad taken is replaced by the
 * next one the backend has not served yet. (Nothing in the app starts this screen: only the other
 * version's composite ads service in src/pending does.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class CustomInterstitialTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    @Test
    fun theAdScreenShowsTheBackendsAdOpensItsLinkAndTakesTheNextOne() {
        // The first screen finds the cache empty and has it filled; a later one shows the cached ad.
        val screen = rig.await("an ad on the ad screen") {
            val ad = Robolectric.buildActivity(InterstitialAdActivity::class.java).setup()
            ad.takeIf { it.get().findViewById<ImageView>(R.id.adImage).drawable != null } ?: run { ad.pause().stop().destroy(); null }
        }.get()

        screen.findViewById<View>(R.id.rootContainer).performClick()

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/offer/1", opened.action to opened.dataString)
        rig.awaitTrue("the next ad") { rig.backend.state().received("interstitialServed").size == 2 }
        assertEquals(listOf("ad-1", "ad-2"), rig.backend.state().received("interstitialServed").map { it.asString })
    }
}
