package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Looper
import android.view.View
import android.widget.CheckBox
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
 * Job 4: a survey page reports the answers chosen on it, in the order they were chosen, each
 * once; choosing an answer again takes it back and clears its check box.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {

    @Test
    fun answersAreReportedInOrderAndTakenBackOnASecondTap() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reports = mutableListOf<List<String>>()
        val page = SurveyPage1().also { it.setOnTagSelectedListener { tags -> reports += tags } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.requireView()
        val option = { id: Int -> root.findViewById<View>(id) }

        option(R.id.lb3).performClick()
        option(R.id.lb1).performClick()
        option(R.id.lb3).performClick()

        assertEquals(
            listOf(
                listOf("survey_p1_3"),
                listOf("survey_p1_3", "survey_p1_1"),
                listOf("survey_p1_1"),
            ),
            reports,
        )
        assertTrue(root.findViewById<CheckBox>(R.id.cb1).isChecked)
        assertFalse(root.findViewById<CheckBox>(R.id.cb3).isChecked)
    }
}
