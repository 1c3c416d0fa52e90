/*
 * Supplies unlock settings as a flow, so consumers receive updated values.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository

import kotlinx.coroutines.flow.Flow

interface UnlockConfigRepository {
  val unlockConfig: Flow<UnlockConfig>
}
