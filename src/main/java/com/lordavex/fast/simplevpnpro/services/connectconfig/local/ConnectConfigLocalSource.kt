/*
 * Wraps LocationConfigDao for one location id and ConfigType, passing the type as its ordinal, so
 * stored rows match only while ConfigType keeps the order of its constants.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.local

import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConnectConfigLocalSource constructor(
    private val dao: LocationConfigDao,
) {

    fun delete(locationId: Int, configType: ConfigType) =
        dao.delete(locationId, configType.ordinal)

    fun load(
        locationId: Int,
        configType: ConfigType,
    ): Flow<List<Pair<Long, LocationConfig>>> {
        // Each emission from the DAO is remapped whole, and every row becomes a pair of its stored
        // timestamp and the rebuilt LocationConfig.
        return dao.load(locationId, configType.ordinal).map { results ->
            results.map { it.timestamp to it.toLocationConfig() }
        }
    }

    fun save(item: LocationConfig, configType: ConfigType) {
        dao.save(LocationConfigDbEntity.toDbEntity(item, configType))
    }

}
