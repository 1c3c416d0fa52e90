/*
 * Decides once, at construction, whether the app runs on an emulator, from the CPU architecture
 * check and a scan of Build properties for known emulator markers. Properties initialise in
 * declaration order: first the reason list, then the x86 flag and the property flag, then the
 * combined flag, which reads both. When the combined flag is true, it builds a Bundle naming the
 * detection type and the matched properties. It sends that Bundle to LogService both as an
 * analytics event and as a logged error.
 */
package com.lordavex.fast.simplevpnpro.core

import android.os.Build
import android.os.Bundle
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import java.util.ArrayList
import java.util.Locale

class HardwareInfoImp(
    private val cpuAnalyzer: CpuArchitectureAnalyzer,
    private val logService: LogService,
) : HardwareInfo {

    /**
     * Kept mutable so it can be cleared once isRunningOnEmulator has been computed and logged; it
     * must stay declared above the properties that read it.
     */
    private var detectionReasons = getDetectionReasons()
    override val isX86: Boolean = isX86orX64Arch()

    override val isEmulatorByProps: Boolean = detectionReasons.isNotEmpty()

    // The collected reasons are only needed for the one-time log, so they are released afterwards
    override val isRunningOnEmulator: Boolean = isRunningOnEmul().also { detectionReasons = emptyList() }

    /**
     * Groups reasons by property name and joins their values into a nested "detectedProps" Bundle,
     * e.g. [(fingerprint, vbox), (fingerprint, test-keys), (hardware, ranchu)] becomes
     * fingerprint="vbox, test-keys" and hardware="ranchu".
     */
    private fun addDetectedPropsIfNeed(extraInfo: Bundle) {
        if (isEmulatorByProps)
            extraInfo.putBundle(
                "detectedProps",
                detectionReasons
                    .groupBy { pair -> pair.first }
                    .mapValues { entry -> entry.value.joinToString(", ") { it.second } }
                    .let { props ->
                        Bundle().apply {
                            for ((key, value) in props) putString(key, value)
                        }
                    }
            )
    }

    /**
     * Compares lowercased Build fields against fixed markers and adds a (property, marker) pair
     * for each match, so one property can add several pairs; Locale.ROOT keeps the case mapping
     * independent of the device language.
     */
    private fun getDetectionReasons(): List<Pair<String, String>> {
        val reasons = ArrayList<Pair<String, String>>()

        val locale = Locale.ROOT
        val product = Build.PRODUCT.lowercase(locale)
        val fingerprint = Build.FINGERPRINT.lowercase(locale)
        val model = Build.MODEL.lowercase(locale)
        val manufacturer = Build.MANUFACTURER.lowercase(locale)
        val brand = Build.BRAND.lowercase(locale)
        val device = Build.DEVICE.lowercase(locale)
        val hardware = Build.HARDWARE.lowercase(locale)
        val host = Build.HOST.lowercase(locale)

        // Fingerprint checks
        if (fingerprint.startsWith("generic")) reasons.add("fingerprint" to "generic")
        if (fingerprint.contains("generic")) reasons.add("fingerprint" to "generic")
        if (fingerprint.contains("vbox")) reasons.add("fingerprint" to "vbox")
        if (fingerprint.contains("test-keys")) reasons.add("fingerprint" to "test-keys")

        // Product checks
        if (product.contains("sdk")) reasons.add("product" to "sdk")
        if (product.contains("andy")) reasons.add("product" to "andy")
        if (product.contains("ttvm_hdragon")) reasons.add("product" to "ttvm_hdragon")
        if (product.contains("google_sdk")) reasons.add("product" to "google_sdk")
        if (product.contains("droid4x")) reasons.add("product" to "droid4x")
        if (product.contains("nox")) reasons.add("product" to "nox")
        if (product.contains("sdk_x86")) reasons.add("product" to "sdk_x86")
        if (product.contains("sdk_gphone64_arm64")) reasons.add("product" to "sdk_gphone64_arm64")

        // Brand checks
        if (brand.startsWith("generic")) reasons.add("brand" to "generic")

        // Device checks
        if (device.startsWith("generic")) reasons.add("device" to "generic")

        // Other checks
        if (model.contains("emulator")) reasons.add("model" to "emulator")
        if (model.contains("android sdk built for x86")) reasons.add("model" to "android sdk built for x86")
        if (manufacturer.contains("genymotion")) reasons.add("manufacturer" to "genymotion")

        // Host checks
        if (host.startsWith("build")) reasons.add("host" to "build")

        // Hardware checks
        if (hardware.contains("goldfish")) reasons.add("hardware" to "goldfish")
        if (hardware.contains("ranchu")) reasons.add("hardware" to "ranchu")

        return reasons
    }

    /**
     * Logs only when the result is true; the type string records which check fired, e.g. x86 alone
     * gives "cpuIsX86" and properties alone give "buildProps".
     */
    private fun isRunningOnEmul(): Boolean =
        (isX86 || isEmulatorByProps).also { isEmul ->
            if (isEmul) {
                Bundle().apply {
                    if (isX86 && isEmulatorByProps)
                        putString("type", "cpuIsX86AndBuildProps")
                    else if (isX86)
                        putString("type", "cpuIsX86")
                    else
                        putString("type", "buildProps")
                    addDetectedPropsIfNeed(this)
                }.also { i ->
                    logService.analyticLog("runningOnEmulator", i)
                    logService.logError("runningOnEmulator", Exception(i.toString()))
                }
            }
        }

    private fun isX86orX64Arch(): Boolean = cpuAnalyzer.isX86orX64Arch()

}
