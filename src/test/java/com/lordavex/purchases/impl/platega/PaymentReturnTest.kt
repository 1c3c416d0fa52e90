package com.lordavex.purchases.impl.platega

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentReturnTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun registerLauncher() {
        val launcher = ComponentName(app, "com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    private fun open(link: String): PlategaReturnActivity =
        Robolectric.buildActivity(
            PlategaReturnActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().get()

    @Test
    fun paymentReturnBringsTheAppForwardAndCloses() {
        val activity = open("simplevpnpro://pay/success")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun foreignOrUnknownLinksOnlyClose() {
        for (link in listOf("simplevpnpro://pay/other", "otherapp://pay/success", "simplevpnpro://user@pay/success")) {
            val activity = open(link)
            assertNull(link, shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }
}
