package com.lordavex.fast.simplevpnpro.ui.subscription

import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.fast.simplevpnpro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 11: cancelling a subscription asks for a reason; the dialog hands the chosen reason's text
 * to its caller and closes, and refuses to submit while no reason is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class CancelSubscriptionTest {

    private val submitted = mutableListOf<String>()

    private fun showDialog(): CancelSubscriptionReasonDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CancelSubscriptionReasonDialog { submitted += it }
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun theChosenReasonIsSubmittedAndTheDialogCloses() {
        val dialog = showDialog()
        val radioGroup = dialog.binding.root.findViewById<RadioGroup>(R.id.radioGroup)
        assertEquals(4, radioGroup.childCount)
        val third = radioGroup.getChildAt(2) as RadioButton
        third.performClick()
        dialog.binding.root.findViewById<Button>(R.id.okButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(third.text.toString()), submitted)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun nothingIsSubmittedWithoutAReason() {
        val dialog = showDialog()
        dialog.binding.root.findViewById<Button>(R.id.okButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(submitted.isEmpty())
        assertTrue(dialog.isAdded)
    }
}
