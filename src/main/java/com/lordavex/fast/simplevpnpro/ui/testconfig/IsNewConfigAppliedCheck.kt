/*
 * Reports a remote config as applied when it equals the expected test config, using plain
 * equality.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.impl.test.TestConfig

internal class IsNewConfigAppliedCheck(
    private val newConfig: TestConfig,
) {
    suspend fun check(config: RemoteConfig): Boolean =
        config == newConfig
}
