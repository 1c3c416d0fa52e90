/*
 * Backs the unlock-config local source with a single Room row. Reads observe that row and turn
 * each emission into a success or error result. Writes replace the row. Both directions run on the
 * injected IO dispatcher and use id 1, so reads and writes meet on the same record.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.UnlockConfigLocalSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class RoomUnlockConfigLocalSource @Inject constructor(
    private val unlockConfigDao: UnlockConfigDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : UnlockConfigLocalSource {

    override fun getData(): Flow<Resourcer<UnlockConfig>> {
        // Room re-emits this query whenever the table changes, so each saveData call produces a
        // fresh value for collectors.
        return unlockConfigDao.getUnlockConfig(UNLOCK_CONFIG_ID)
            .map<UnlockConfigDbEntity?, Resourcer<UnlockConfig>> { entity ->
                // A missing row is reported as an error
                if (entity == null) {
                    Resourcer.Error(Exception())
                } else {
                    try {
                        // A conversion failure becomes an error value instead of an exception, so
                        // the flow keeps running and later rows can still arrive.
                        Resourcer.Success(entity.toUnlockConfig())
                    } catch (e: Exception) {
                        Resourcer.Error(e)
                    }
                }
            }
            .flowOn(ioDispatcher)
    }

    override suspend fun saveData(config: UnlockConfig) {
        // The insert runs on the IO dispatcher, so callers may invoke this from the main thread.
        // The row id returned by the DAO is discarded.
        withContext(ioDispatcher) {
            unlockConfigDao.insertUnlockConfig(
                UnlockConfigDbEntity.fromUnlockConfig(config)
            )
        }
    }

    companion object {
        /**
         * Must equal the entity's default id (1). Saved entities take that default, and this is
         * the id queried, so a mismatch would make saves invisible to getData.
         */
        const val UNLOCK_CONFIG_ID = 1
    }
}
