/*
 * Declares a source that streams unlock configs as a Flow.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource

import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig
import kotlinx.coroutines.flow.Flow

interface UnlockConfigRemoteSource {

    fun getData(): Flow<UnlockConfig>
}
