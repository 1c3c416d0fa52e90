/*
 * Answers the DeviceInfo x86 query by asking CpuArchitectureAnalyzer once and caching its answer.
 */
package com.lordavex.device_info.impl

import com.lordavex.device_info.api.DeviceInfo

@Suppress("unused")
class DeviceInfoNoLog(private val cpuAnalyzer: CpuArchitectureAnalyzer) : DeviceInfo {

    /**
     * Computed on the first isX86 call; later calls reuse the stored value.
     */
    private val isX86Arch: Boolean by lazy { isX86orX64Arch() }

    override fun isX86(): Boolean = isX86Arch

    private fun isX86orX64Arch() = cpuAnalyzer.isX86orX64Arch()
}
