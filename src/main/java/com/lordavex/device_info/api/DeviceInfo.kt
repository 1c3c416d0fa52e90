package com.lordavex.device_info.api

import android.os.Build

/**
 * Facts about the device the app runs on.
 */
interface DeviceInfo {
    fun isX86(): Boolean

    /**
     * The build properties of the device, each under its key.
     */
    val info: Map<HardwareInfoKey, String>
        get() = HardwareInfoKey.entries.associateWith { it.read() }

    val brand: PhoneBrand
        get() = PhoneBrand.of(Build.MANUFACTURER)

    /**
     * The Android API level.
     */
    val osVersion: Int
        get() = Build.VERSION.SDK_INT
}
