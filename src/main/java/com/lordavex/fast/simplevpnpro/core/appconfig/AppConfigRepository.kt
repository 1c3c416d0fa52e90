/*
 * Exposes app settings as a SharedFlow that collectors observe for emitted AppConfig values.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig

import kotlinx.coroutines.flow.SharedFlow

interface AppConfigRepository {
    fun getAppConfig(): SharedFlow<AppConfig>
}
