/*
 * Reports an x86 CPU when the app's native library directory path contains "x86".
 */
package com.lordavex.fast.simplevpnpro.core

import android.content.Context

class CpuArchitectureAnalyzer(private val context: Context) {
    fun isX86orX64Arch(): Boolean =
        context.applicationInfo.nativeLibraryDir.run {
            contains("x86") || contains("x86_64")
        }
}
