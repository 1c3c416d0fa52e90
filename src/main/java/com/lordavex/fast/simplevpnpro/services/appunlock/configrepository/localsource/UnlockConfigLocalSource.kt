/*
 * Describes the local store for the unlock config: an observable stream of wrapped results for
 * reading and a suspending call for writing.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig
import kotlinx.coroutines.flow.Flow

interface UnlockConfigLocalSource {

    fun getData(): Flow<Resourcer<UnlockConfig>>

    suspend fun saveData(config: UnlockConfig)
}
