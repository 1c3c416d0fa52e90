package com.lordavex.purchases.impl.platega

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 9: the payment provider's return link opens the activity the manifest names for it
 * (PlategaReturnActivity), which brings the app's launcher forward and closes; other links only close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class PaymentReturnTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Opens [link] as Android does: with the activity that the manifest's intent filters pick for it. */
    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val handler = checkNotNull(app.packageManager.resolveActivity(intent, 0)) { "no activity of the manifest opens $link" }.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(handler.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun paymentReturnBringsTheAppForwardAndCloses() {
        val activity = open("simplevpnpro://pay/success")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoadingActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownReturnLinksOnlyClose() {
        for (link in listOf("simplevpnpro://pay/other", "simplevpnpro://user@pay/success")) {
            val activity = open(link)
            assertNull(link, shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }
}
