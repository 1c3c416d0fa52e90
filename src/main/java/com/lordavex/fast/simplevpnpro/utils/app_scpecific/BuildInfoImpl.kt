/*
 * Fixed build metadata behind BuildInfo; only isTestEnv is computed, by asking AppFlavors on each
 * read.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific

import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.fast.simplevpnpro.utils.AppFlavors

class BuildInfoImpl : BuildInfo {
    override val applicationId: String get() = "com.simple.pro.fast.unlimited.private.vpn"
    override val versionName: String get() = "2.14.20"
    /**
     * Hardcoded false whatever the build type.
     */
    override val debug: Boolean get() = false
    override val isTestEnv: Boolean get() = AppFlavors.isTestEnv()
}
