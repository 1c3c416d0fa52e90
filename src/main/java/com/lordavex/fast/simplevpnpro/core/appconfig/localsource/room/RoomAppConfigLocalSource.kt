/*
 * Reads and writes the app config through the DAO, keyed by one fixed id. Each row the DAO emits
 * is wrapped as a Resourcer result, and all DAO work runs on the IO dispatcher.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.AppConfigLocalSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RoomAppConfigLocalSource(
    private val appConfigDao: AppConfigDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : AppConfigLocalSource {

    override fun getData(): Flow<Resourcer<AppConfig>> {
        return appConfigDao.getAppConfig(APP_CONFIG_ID)
            .map {
                // When no row exists yet, the DAO emits null, which becomes an Error holding a
                // bare Exception. Collectors see this error until a config is saved.
                if (it == null) Resourcer.Error(Exception())
                else Resourcer.Success<AppConfig>(it.toAppConfig())
            }
            .flowOn(ioDispatcher)
    }

    override suspend fun saveData(appConfig: AppConfig) {
        withContext(ioDispatcher) {
            appConfigDao.insertAppConfig(AppConfigDbEntity.fromAppConfig(appConfig))
        }
    }

    companion object {
        /**
         * Reads always query this single id, so at most one stored config is observed.
         */
        const val APP_CONFIG_ID = 1
    }
}
