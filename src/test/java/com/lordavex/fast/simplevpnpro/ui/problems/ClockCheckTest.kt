package com.lordavex.fast.simplevpnpro.ui.problems

import android.view.View
import com.google.gson.JsonObject
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 42: the problems screen (ProblemsFragment) asks the backend for its time when it resumes and
 * warns only when the device clock is more than five minutes off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ClockCheckTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun serverClockAhead(seconds: Int) =
        rig.backend.state().put("serverClock", JsonObject().apply { addProperty("offsetSeconds", seconds) })

    private fun timeRequests() = rig.backend.state().requests().count { it == "GET /api/open/server/time" }

    @Test
    fun onlyAClockMoreThanFiveMinutesOffIsWarnedAbout() {
        serverClockAhead(4 * 60)
        rig.awaitScreen(R.id.nav_home)
        rig.navigate(R.id.nav_problems)
        val warning = rig.screen.requireView()
        rig.awaitTrue("the server's time") { timeRequests() == 1 }
        // Past the answer, a four-minute difference still shows nothing.
        val settled = System.nanoTime() + 500_000_000
        rig.awaitTrue("the answer handled") { System.nanoTime() > settled }
        assertEquals(View.GONE, warning.visibility)

        serverClockAhead(10 * 60)
        rig.controller.pause().resume()
        rig.awaitTrue("the warning") { warning.visibility == View.VISIBLE }
    }
}
