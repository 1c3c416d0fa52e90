/*
 * Read-only build flags and names that an implementation must supply.
 */
package com.lordavex.common.app_sp_int

interface BuildInfo {
    val debug: Boolean
    val versionName: String
    val applicationId: String
    val isTestEnv: Boolean
}
