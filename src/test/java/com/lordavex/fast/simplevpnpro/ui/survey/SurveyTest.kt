package com.lordavex.fast.simplevpnpro.ui.survey

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.PaywallType
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.testsupport.awaitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 4: after the policy the launcher shows the survey (the default user flow's onboarding); its
 * Next button waits for an answer on each of the three pages, and the last one closes the survey
 * into the start paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class SurveyTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun answeringEachPageLeadsToTheStartPaywall() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        idle()
        loading.findViewById<View>(R.id.policy_accept_button).performClick()
        idle()
        val nav = loading.findNavController(R.id.nav_host_fragment)
        // The policy hands back to the loading screen, which routes on once its view model has the user flow.
        awaitOnMainLooper("the survey") { nav.currentDestination?.takeIf { it.id == R.id.surveyFragment } }

        val pager = loading.findViewById<ViewPager2>(R.id.viewPager)
        val next = loading.findViewById<View>(R.id.btnNext)
        for (page in 0 until 3) {
            assertEquals(page, pager.currentItem)
            assertFalse("no answer yet on page $page", next.isEnabled)
            val answers = FragmentManager.findFragment<Fragment>(pager).childFragmentManager.findFragmentByTag("f$page")!!.requireView()
            answers.findViewById<View>(R.id.lb2).performClick()
            assertTrue(answers.findViewById<CheckBox>(R.id.cb2).isChecked)
            assertTrue(next.isEnabled)
            next.performClick()
            idle()
        }
        // The survey closes once its view model has looked up the start paywall.
        awaitOnMainLooper("the survey closed") { nav.currentDestination?.takeIf { it.id != R.id.surveyFragment } }
        assertEquals(PaywallType.QUICK_OFFER_FIRST.meta.id, nav.currentDestination?.id)
    }
}
