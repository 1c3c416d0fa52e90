package com.lordavex.fast.simplevpnpro.core

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.testsupport.storedLogEvents
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/**
 * Job 38: the app's emulator detector (MyApplication.emulatorDetector, run at every start) reads
 * the build properties and reports a device that looks like an emulator to the app's analytics,
 * saying which signals fired.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class EmulatorScreeningTest {

    @Test
    fun emulatorBuildPropsAreReportedWithTheSignalsThatFired() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:14/UE1A/1:userdebug/test-keys")
        ShadowBuild.setProduct("sdk_gphone64_arm64")
        ShadowBuild.setHardware("ranchu")

        // As at the app's start, here on this device.
        app.emulatorDetector.init()

        val deadline = System.nanoTime() + 20_000_000_000
        fun report() = storedLogEvents(app).firstOrNull { it.first == "runningOnEmulator" && it.second?.contains("ranchu") == true }
        while (report() == null) {
            check(System.nanoTime() < deadline) { "no emulator report in ${storedLogEvents(app)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val props = report()!!.second!!
        assertTrue(props, props.contains("fingerprint: generic, generic, test-keys; product: sdk, sdk_gphone64_arm64"))
        assertTrue(props, props.contains("hardware: ranchu"))
    }
}
