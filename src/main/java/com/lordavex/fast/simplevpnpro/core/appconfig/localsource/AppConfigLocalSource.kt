/*
 * Contract for locally stored app config: a stream of wrapped reads plus a suspending write.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow

interface AppConfigLocalSource {
    fun getData(): Flow<Resourcer<AppConfig>>
    suspend fun saveData(appConfig: AppConfig)
}
