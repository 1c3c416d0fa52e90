package com.lordavex.retrofit_fabric

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 38, device screening (api_url's DSelector): a device that the remote config's reject pattern
 * matches gets no API host, so nothing it asks reaches the backend; once the pattern no longer
 * names it, the same request does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ApiHostSelectionTest : MainScreenTest() {

    companion object {
        private lateinit var backendData: String

        /** The app starts with no host; the backend comes in the same config as the pattern. */
        @JvmStatic @BeforeClass
        fun startWithoutHosts() {
            backendData = TestMyApplication.apiData!!
            TestMyApplication.apiData = """{"hosts":[],"certificates":[]}"""
        }
    }

    // The pattern matches every device ("model:<its model>").
    private val rig = MainScreenRig(mapOf(ApiUrlProvider.KEY_API_DATA to backendData, ApiUrlProvider.KEY_REJECT_PATTERN to "^model:"))

    @After
    fun close() = rig.close()

    private fun timeRequests() = rig.backend.state().requests().count { it == "GET /api/open/server/time" }

    /** Waits until the app's remote config holds [pattern], then a moment for it to reach the hosts. */
    private fun awaitRejectPattern(pattern: String) {
        rig.awaitTrue("the pattern '$pattern'") { FirebaseRemoteConfig.getInstance().getString(ApiUrlProvider.KEY_REJECT_PATTERN) == pattern }
        val settled = System.nanoTime() + 500_000_000
        rig.awaitTrue("the hosts recomputed") { System.nanoTime() > settled }
    }

    @Test
    fun aScreenedDeviceReachesNoHost() {
        awaitRejectPattern("^model:")
        rig.navigate(R.id.nav_problems)
        val settled = System.nanoTime() + 2_000_000_000
        rig.awaitTrue("the clock check tried") { System.nanoTime() > settled }
        assertEquals(0, timeRequests())

        TestMyApplication.publishConfig(mapOf(ApiUrlProvider.KEY_API_DATA to backendData))
        awaitRejectPattern("")
        rig.controller.pause().resume()

        rig.awaitTrue("the clock check at the backend") { timeRequests() == 1 }
    }
}
