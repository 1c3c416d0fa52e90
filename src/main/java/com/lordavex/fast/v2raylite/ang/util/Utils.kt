package com.lordavex.fast.v2raylite.ang.util

import android.content.Context
import android.provider.Settings
import android.util.Base64

object Utils {

    /** Where the core reads its geo assets from. */
    fun userAssetPath(context: Context?): String {
        if (context == null) return ""
        return context.getExternalFilesDir("assets")?.absolutePath
            ?: context.getDir("assets", Context.MODE_PRIVATE).absolutePath
    }

    /** A 32-byte key for XUDP derived from the device's id string. */
    fun getDeviceIdForXUDPBaseKey(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(androidId.copyOf(32), Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
