package com.lordavex.device_info.impl

import android.content.Context

@Suppress("unused")
class CpuArchitectureAnalyzer(private val context: Context) {

    // The native library directory name reveals the ABI the app was installed for
    fun isX86orX64Arch(): Boolean {
        val nativeLibraryPath = context.applicationInfo.nativeLibraryDir
        // Substring match, so any path containing "x86", including x86_64 directories, returns
        // true.
        return nativeLibraryPath.contains("x86") ||
                nativeLibraryPath.contains("x86_64")
    }

}
