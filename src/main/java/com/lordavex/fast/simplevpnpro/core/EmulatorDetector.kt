/*
 * Collects device facts and reports them to analytics on a background dispatcher, and flags a
 * likely emulator. init reads Build properties on the calling thread into a list of (property,
 * matched marker) pairs. It then launches one coroutine on the IO dispatcher that does three
 * things in order. It logs the hardware map, then logs runningOnEmulator when the CPU is x86 or
 * any marker matched. Finally it logs user_info, which combines the hardware map with the install
 * id, email and active premiums from AppInfoRepository. The class keeps no mutable state, so each
 * init call repeats the whole sequence.
 */
package com.lordavex.fast.simplevpnpro.core

import android.os.Build
import android.os.Bundle
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.getOrAwait
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.device_info.api.DeviceInfo
import com.lordavex.device_info.api.HardwareInfoKey
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

class EmulatorDetector @Inject constructor(
    val deviceInfo: DeviceInfo,
    val logService: LogService,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    val appInfoRepository: AppInfoRepository
) {

    /**
     * Packs the matches into one string under detectedProps, grouping values by property in
     * first-seen order. For example, product→sdk, product→sdk_x86 and hardware→ranchu give
     * "product: sdk, sdk_x86; hardware: ranchu". When isEmulatorByProps is false, the bundle is
     * left untouched.
     */
    internal fun addDetectedPropsIfNeed(
            extraInfo: Bundle,
            detectionReasons: List<Pair<String, String>>,
            isEmulatorByProps: Boolean
    ) {
        if (isEmulatorByProps) {
            val groupedReasons = detectionReasons.groupBy { it.first }
                    .mapValues { (_, values) -> values.joinToString(", ") { it.second } }
            val compactDetectionString = groupedReasons.entries.joinToString("; ") { (key, value) -> "$key: $value" }
            extraInfo.putString("detectedProps", compactDetectionString)
        }
    }

    /**
     * Each matching check appends its own pair, so one property can yield several entries, and the
     * list follows the order of the checks. An empty list means no marker matched.
     */
    private fun getDetectionReasons(): List<Pair<String, String>> {
        val reasons = mutableListOf<Pair<String, String>>()

        // Определение критерий проверки
        val product = Build.PRODUCT.lowercase()
        // Lowercasing, as for product above, makes every check case-insensitive against the
        // lowercase markers.
        val fingerprint = Build.FINGERPRINT.lowercase()
        val model = Build.MODEL.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        val brand = Build.BRAND.lowercase()
        val device = Build.DEVICE.lowercase()
        val hardware = Build.HARDWARE.lowercase()
        val host = Build.HOST.lowercase()

        // Проверка по fingerprint
        if (fingerprint.startsWith("generic")) reasons.add("fingerprint" to "generic")
        if (fingerprint.contains("generic")) reasons.add("fingerprint" to "generic")
        if (fingerprint.contains("vbox")) reasons.add("fingerprint" to "vbox")
        if (fingerprint.contains("test-keys")) reasons.add("fingerprint" to "test-keys")
        // Проверка по product
        if (product.contains("sdk")) reasons.add("product" to "sdk")
        if (product.contains("andy")) reasons.add("product" to "andy")
        if (product.contains("ttvm_hdragon")) reasons.add("product" to "ttvm_hdragon")
        if (product.contains("google_sdk")) reasons.add("product" to "google_sdk")
        if (product.contains("droid4x")) reasons.add("product" to "droid4x")
        if (product.contains("nox")) reasons.add("product" to "nox")
        if (product.contains("sdk_x86")) reasons.add("product" to "sdk_x86")
        if (product.contains("sdk_gphone64_arm64")) reasons.add("product" to "sdk_gphone64_arm64")
        // Проверка по brand
        if (brand.startsWith("generic")) reasons.add("brand" to "generic")
        // Проверка по device
        if (device.startsWith("generic")) reasons.add("device" to "generic")
        // Проверка по model
        if (model.contains("emulator")) reasons.add("model" to "emulator")
        if (model.contains("android sdk built for x86")) reasons.add("model" to "android sdk built for x86")
        // Проверка по manufacturer
        if (manufacturer.contains("genymotion")) reasons.add("manufacturer" to "genymotion")
        // Проверка по host
        if (host.startsWith("build")) reasons.add("host" to "build")
        // Проверка по hardware
        if (hardware.contains("goldfish")) reasons.add("hardware" to "goldfish")
        if (hardware.contains("ranchu")) reasons.add("hardware" to "ranchu")

        return reasons
    }

    /**
     * Copies each entry as a string under the key's key property. It is declared as a member
     * extension, so it can only be called inside this class.
     */
    internal fun Map<HardwareInfoKey, String>.toBundle(): Bundle {
        val extras = Bundle()
        forEach { (key, value) ->
            extras.putString(key.key, value)
        }
        return extras
    }

    fun init() {
        // Build properties are read before launching, and the coroutine captures the result.
        val detectionReasons = getDetectionReasons()
        val isEmulatorByProps = detectionReasons.isNotEmpty()

        // The stages run in sequence in one coroutine. The first and last stages have their own
        // try blocks, so a failure there is logged as an error and does not stop the stages after
        // it.
        coroutineScope.launch(dispatcher) {
            try {
                logService.analyticLog("hardware_info", deviceInfo.info.toBundle())
            } catch (cause: Throwable) {
                logService.logError("hardware_info_error", cause)
            }

            if (deviceInfo.isX86() || isEmulatorByProps) {
                val emulatorExtras = Bundle()
                // type records which signal fired: both signals, only x86, or only build
                // properties.
                if (deviceInfo.isX86() && isEmulatorByProps) {
                    emulatorExtras.putString("type", "cpuIsX86AndBuildProps")
                } else if (deviceInfo.isX86()) {
                    emulatorExtras.putString("type", "cpuIsX86")
                } else {
                    emulatorExtras.putString("type", "buildProps")
                }
                addDetectedPropsIfNeed(emulatorExtras, detectionReasons, isEmulatorByProps)
                logService.analyticLog("runningOnEmulator", emulatorExtras)
            }

            try {
                val extras = deviceInfo.info.toBundle()
                // Suspends through getOrAwait with a not-loading condition. A null result or a
                // non-success falls back to "unknown".
                val fbInstallIdResourcer = appInfoRepository.fbInstallId.getOrAwait { !it.isLoading }
                val fbInstallId = if (fbInstallIdResourcer != null && fbInstallIdResourcer.isSuccess) fbInstallIdResourcer.asSuccess().data else "unknown"
                extras.putString("fbInstallId", fbInstallId)

                val rawEmail = appInfoRepository.userEmail.first()
                val userEmail = if (!rawEmail.isNullOrBlank()) rawEmail else "unknown"
                extras.putString("email", userEmail)

                // Uses the default ", " separator, so no active premiums gives an empty string.
                val premiumsList = appInfoRepository.activePremiums.first().joinToString()
                extras.putString("activePremiums", premiumsList)

                logService.analyticLog("user_info", extras)
            } catch (cause: Throwable) {
                logService.logError("user_info_error", cause)
            }
        }
    }
}
