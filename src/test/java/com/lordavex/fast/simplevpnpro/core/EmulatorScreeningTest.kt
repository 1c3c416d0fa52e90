package com.lordavex.fast.simplevpnpro.core

import android.os.Bundle
import com.lordavex.device_info.api.DeviceInfo
import com.lordavex.logger.api.LogService
import com.lordavex.testsupport.testAppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/**
 * Job 38: at start the emulator detector reads the build properties and the CPU and reports a
 * device that looks like an emulator, saying which signals fired.
 */
@RunWith(RobolectricTestRunner::class)
class EmulatorScreeningTest {

    private val events = mutableMapOf<String, Bundle>()

    private val logService = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) {}
        override fun analyticLog(event: String, remote: Boolean) {}
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {
            synchronized(events) { events[event] = payload }
        }
        override fun logError(case: String, error: Throwable?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {}
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {}
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {}
    }

    private fun device(x86: Boolean) = object : DeviceInfo {
        override fun isX86() = x86
    }

    private val appInfo = testAppInfo(applicationId = "app", appVersion = "1", userId = "user", fbInstallId = "install-1")

    private fun runDetector(x86: Boolean) {
        val job = Job()
        EmulatorDetector(device(x86), logService, CoroutineScope(job), Dispatchers.IO, appInfo).init()
        runBlocking { job.children.forEach { it.join() } }
    }

    @Test
    fun emulatorBuildPropsAreReportedWithTheSignalsThatFired() {
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:14/UE1A/1:userdebug/test-keys")
        ShadowBuild.setProduct("sdk_gphone64_arm64")
        ShadowBuild.setHardware("ranchu")
        runDetector(x86 = false)

        val emulator = events.getValue("runningOnEmulator")
        assertEquals("buildProps", emulator.getString("type"))
        val props = emulator.getString("detectedProps")!!
        assertTrue(props, props.startsWith("fingerprint: generic, generic, test-keys; product: sdk, sdk_gphone64_arm64"))
        assertTrue(props, props.endsWith("hardware: ranchu"))
        // The user info event follows with the install id the app info holds.
        assertEquals("install-1", events.getValue("user_info").getString("fbInstallId"))
    }

    @Test
    fun anX86CpuAloneIsReportedWithoutProps() {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole")
        runDetector(x86 = true)

        val emulator = events.getValue("runningOnEmulator")
        assertEquals("cpuIsX86", emulator.getString("type"))
        assertFalse(emulator.containsKey("detectedProps"))
    }

    @Test
    fun aPhoneIsNotReported() {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole")
        runDetector(x86 = false)

        assertFalse(events.containsKey("runningOnEmulator"))
        assertTrue(events.containsKey("hardware_info"))
    }
}
