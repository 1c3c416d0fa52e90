package com.lordavex.device_info.impl

import com.lordavex.device_info.api.DeviceInfo

@Suppress("unused")
class DeviceInfoNoLog(private val cpuAnalyzer: CpuArchitectureAnalyzer) : DeviceInfo {

    /**
     * Computed on first read, then cached for this instance's lifetime.
     */
    override val isX86: Boolean by lazy { isX86orX64Arch() }

    private fun isX86orX64Arch() = cpuAnalyzer.isX86orX64Arch()
}
