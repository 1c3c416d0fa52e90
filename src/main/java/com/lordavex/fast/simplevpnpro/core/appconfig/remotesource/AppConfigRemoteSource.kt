/*
 * Defines a remote source that streams app configs as a Flow.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.remotesource

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow

interface AppConfigRemoteSource {
    fun getData(): Flow<AppConfig>
}
