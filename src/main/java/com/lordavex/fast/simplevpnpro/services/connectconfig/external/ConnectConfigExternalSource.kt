/*
 * Bridges LocationConfig and its stored rows, keyed by location id plus ConfigType ordinal; save
 * converts a config to a row, and load turns rows back into timestamped configs.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.external

import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConnectConfigExternalSource(
    private val dao: ExternalLocationConfigDao,
) {

    fun delete(locationId: Int, configType: ConfigType) {
        dao.delete(locationId, configType.ordinal)
    }

    fun load(
        locationId: Int,
        configType: ConfigType
    ): Flow<List<Pair<Long, LocationConfig>>> = dao.load(locationId, configType.ordinal).map {
        it.map {
            it.timestamp to it.toLocationConfig()
        }
    }

    fun save(item: LocationConfig, configType: ConfigType) {
        dao.save(
            ExternalLocationConfigDbEntity.toDbEntity(item, configType)
        )
    }
}
