/*
 * Each constant reads one android.os.Build value as a string, and read() turns null into an empty
 * string.
 */
package com.lordavex.device_info.api

import android.os.Build

/**
 * The device properties DeviceInfo.info reports; [key] names each in headers and matches.
 */
enum class HardwareInfoKey(val key: String) {
    MANUFACTURER("manufacturer"),
    BRAND("brand"),
    MODEL("model"),
    DEVICE("device"),
    PRODUCT("product"),
    HARDWARE("hardware"),
    BOARD("board"),
    FINGERPRINT("fingerprint"),
    OS_VERSION("os_version"),
    ABI("abi");

    fun read(): String = when (this) {
        MANUFACTURER -> Build.MANUFACTURER
        BRAND -> Build.BRAND
        MODEL -> Build.MODEL
        DEVICE -> Build.DEVICE
        PRODUCT -> Build.PRODUCT
        HARDWARE -> Build.HARDWARE
        BOARD -> Build.BOARD
        FINGERPRINT -> Build.FINGERPRINT
        // The API level as text, for example 34 becomes "34".
        OS_VERSION -> Build.VERSION.SDK_INT.toString()
        // Uses the first supported ABI, or "" when the array is empty.
        ABI -> Build.SUPPORTED_ABIS.firstOrNull()
    }.orEmpty()
}
