/*
 * Collects a snapshot of Android device state in one getDeviceContext call, reading system
 * services, Settings, the resource configuration, storage, memory, audio outputs and sensors. Most
 * probes are wrapped in runCatching, so a failing read becomes null or a fallback value and does
 * not abort the snapshot. Two private helpers gather brightness and sensor data into small data
 * classes, whose fields are then spread into the result. All values go into one positional
 * DeviceContextExt constructor, alongside a string map of build details.
 */
package com.solrivia.mobile.js

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.BatteryManager
import android.os.LocaleList
import android.os.PowerManager
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import com.solrivia.mobile.js.modules.DeviceContext
import com.solrivia.mobile.js.modules.DeviceContextExt
import com.solrivia.mobile.js.modules.DeviceContextServiceBase
import java.io.File
import unnamed.registerStickyReceiver

/**
 * Android-specific implementation of DeviceContextServiceBase.
 */
class AndroidDeviceContextService(
    private val context: Context
) : DeviceContextServiceBase() {

    companion object {
        /**
         * Divisor that turns byte counts into megabytes, e.g. 1073741824 bytes / 1048576 = 1024.0.
         */
        private const val BYTE_IN_MEGABYTE = 1024.0 * 1024.0
        private const val MILLIS_IN_SECOND = 1000L

        private const val MAX_BRIGHTNESS = 255.0
        /**
         * Turns a battery percent into a fraction, e.g. 87 / 100.0 = 0.87, before clamp01 and
         * round2 are applied.
         */
        private const val PERCENT_NORMALIZER = 100.0

        // Settings.Global key holding the user-visible device name
        private const val DEVICE_NAME = "device_name"

        // Known root paths for detecting rooted devices
        private val ROOT_PATHS = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
        )
    }

    private data class Brightness(
        val level: Double?,
        val auto: Boolean?,
    )

    private fun readBrightness(): Brightness {
        /**
         * getInt without a default throws when the setting is missing, and runCatching turns that
         * into a null level.
         */
        val level255 = runCatching { Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) }.getOrNull()
        /**
         * Null when the mode cannot be read, and false for any mode other than automatic.
         */
        val auto = runCatching { Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC }.getOrNull()
        return Brightness(from0to255ToUnit(level255, MAX_BRIGHTNESS).clamp01().round2(), auto)
    }

    private data class Sensors(
        val fingerprint: String?,
        val typeList: String?,
        val accelResolution: Double?,
    )

    /**
     * A missing or failing SensorManager yields an empty list, so the type list and accelerometer
     * resolution come out null.
     */
    private fun readSensors(): Sensors {
        val list = runCatching {
            (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
                ?.getSensorList(Sensor.TYPE_ALL).orEmpty()
        }.getOrNull().orEmpty()
        /**
         * Types are deduplicated and sorted, e.g. 4, 1, 1 becomes "1,4", and only the first
         * accelerometer's resolution is kept.
         */
        return Sensors(
            fingerprint = list.map {
                "${it.type}|${it.vendor}|${it.name}|${it.version}|${it.resolution}|${it.maximumRange}"
            }.sensorFingerprint(),
            typeList = list.map { it.type }.distinct().sorted().joinToString(",").ifEmpty { null },
            accelResolution = list.firstOrNull { it.type == Sensor.TYPE_ACCELEROMETER }?.resolution?.toDouble(),
        )
    }

    override fun getDeviceContext(): DeviceContext {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // Reading the setting may fail; the value is then null
        val airplaneMode = runCatching {
            Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON) == 1
        }.getOrNull()

        // The interruption filter is only reported with notification policy access
        val dndActive = runCatching {
            // Null when there is no NotificationManager. Only INTERRUPTION_FILTER_NONE counts as
            // active, so priority-only or alarms-only filters give false.
            notificationManager?.let { nm ->
                if (nm.isNotificationPolicyAccessGranted) {
                    nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                } else null
            }
        }.getOrNull()

        val ringerMode = audioManager?.ringerMode
        // Vibrate counts as muted. A missing AudioManager leaves ringerMode null, so muted is
        // false.
        val ringerMuted = ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE

        // Night mode flag from the resources configuration
        val uiModeNight = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The mask drops the UI mode type bits, so only the night bits are compared.
        val darkMode = uiModeNight == Configuration.UI_MODE_NIGHT_YES

        // Remaining battery capacity in percent (0..100)
        val batteryLevel = runCatching {
            // An int percent, which is scaled to 0..1 at the DeviceContextExt call.
            batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }.getOrNull()

        // Sticky ACTION_BATTERY_CHANGED intent
        val batteryIntentStatus = registerStickyReceiver(Intent.ACTION_BATTERY_CHANGED, context, null)
        // Non-zero plugged value means a power source is attached
        val isCharging = (batteryIntentStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0

        val powerSave = powerManager?.isPowerSaveMode

        val brightness = readBrightness()
        val sensors = readSensors()

        // Preferred languages as BCP 47 tags
        val locales = LocaleList.getDefault()
        // Tags keep the LocaleList order, with the most preferred language first.
        val preferredLanguages = (0 until locales.size()).map { locales[it].toLanguageTag() }

        // Free and total storage in megabytes
        val statFs = StatFs(context.filesDir.absolutePath)
        val bytesPerBlock = statFs.blockSizeLong
        // Block count times block size gives bytes, e.g. 262144 blocks of 4096 bytes = 1073741824
        // bytes, which is 1024.0 MB.
        val availBytes = statFs.availableBlocksLong * bytesPerBlock
        val totalBytes = statFs.blockCountLong * bytesPerBlock
        val diskFree = availBytes / BYTE_IN_MEGABYTE
        val diskTotal = totalBytes / BYTE_IN_MEGABYTE

        // Without an ActivityManager the MemoryInfo is never filled, and totalMem reads 0.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val mi = ActivityManager.MemoryInfo().also { am?.getMemoryInfo(it) }
        val memTotal = mi.totalMem

        val now = System.currentTimeMillis()
        // Integer division drops the milliseconds, e.g. 12345 ms becomes 12 s.
        val nowSeconds = now / MILLIS_IN_SECOND
        // Milliseconds since boot, including time spent in deep sleep.
        val uptime = SystemClock.elapsedRealtime()

        // Output routing: wired or Bluetooth A2DP headphones, and the Bluetooth device name
        val outputDevices = audioManager
            ?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .orEmpty()
        // Wired headphones, wired headsets and Bluetooth A2DP all count as headphones.
        val isHeadphones = outputDevices.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
        }
        // Name of the first A2DP output only, or null when none is present.
        val btDeviceName = outputDevices
            .firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
            ?.productName
            ?.toString()

        // Null when the key is absent or the read throws.
        val deviceName = runCatching {
            Settings.Global.getString(context.contentResolver, DEVICE_NAME)
        }.getOrNull()

        // True if any listed path exists. A check that throws reports false.
        val suPaths = runCatching {
            ROOT_PATHS.any { File(it).exists() }
        }.getOrNull() ?: false

        // Any throw while reading the field falls back to 0.
        val minApi = runCatching { context.applicationInfo.minSdkVersion }.getOrNull() ?: 0
        val runtimeVersion = KotlinVersion.CURRENT.toString()

        // Arguments are positional, so their order must match the DeviceContextExt constructor.
        // Swapping two Boolean or nullable values would still compile but would misreport
        // silently.
        return DeviceContext(
            DeviceContextExt(
                preferredLanguages,
                diskFree,
                diskTotal,
                ringerMuted,
                isCharging,
                batteryLevel?.let { it / PERCENT_NORMALIZER }.clamp01().round2(),
                powerSave,
                darkMode,
                airplaneMode,
                dndActive,
                deviceName,
                nowSeconds,
                isHeadphones,
                btDeviceName,
                brightness.level,
                suPaths,
                uptime,
                memTotal,
                sensors.fingerprint,
                sensors.typeList,
                sensors.accelResolution,
                brightness.auto,
            ),
            mapOf(
                "min_api_level" to minApi.toString(),
                "kotlin_version" to runtimeVersion,
            ),
        )
    }
}
