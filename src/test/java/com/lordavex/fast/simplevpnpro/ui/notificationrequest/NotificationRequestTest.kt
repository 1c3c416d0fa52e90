package com.lordavex.fast.simplevpnpro.ui.notificationrequest

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: the notification request dialog answers its host through the fragment result
 * "NOTIFICATION_RATIONALIZE_DIALOG_KEY"; the boolean key tells the plain request from the
 * system-settings route, and the value is the user's choice.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRequestTest {

    private fun answer(forOpenSystemSettings: Boolean, button: Int): Bundle? {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(
            "NOTIFICATION_RATIONALIZE_DIALOG_KEY", activity
        ) { _, bundle -> result = bundle }
        val dialog = NotificationRequestDialog.newInstance(forOpenSystemSettings)
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<Button>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the dialog closes after answering", dialog.isAdded)
        return result
    }

    @Test
    fun okOnThePlainRequestAnswersYesUnderTheRequestKey() {
        val result = answer(forOpenSystemSettings = false, button = R.id.btnOk)!!
        assertEquals(setOf("JUST_REQUIRE_PERMISSION_KEY"), result.keySet())
        assertEquals(true, result.getBoolean("JUST_REQUIRE_PERMISSION_KEY"))
    }

    @Test
    fun cancelOnTheSettingsRouteAnswersNoUnderTheSettingsKey() {
        val result = answer(forOpenSystemSettings = true, button = R.id.btnCancel)!!
        assertEquals(setOf("OPEN_SYSTEM_SETTINGS_KEY"), result.keySet())
        assertFalse(result.getBoolean("OPEN_SYSTEM_SETTINGS_KEY", true))
    }
}
