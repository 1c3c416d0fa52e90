/*
 * Defines the stored row for an external location config, keyed by location id and config type
 * ordinal. toDbEntity builds a row from a LocationConfig, and the timestamp default stamps the
 * current time. toLocationConfig rebuilds the config and reapplies the static flag.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.external

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig

@Entity(
    tableName = ExternalLocationConfigDbEntity.TABLE_EXTERNAL_LOCATION_CONFIG,
    primaryKeys = ["id", "c_type"],
)
/**
 * c_type stores ConfigType.ordinal, so reordering or inserting enum constants changes which type
 * existing rows are read as. The s column defaults to 1 at the SQL level. timestamp takes the
 * current time whenever an entity is built without one.
 */
data class ExternalLocationConfigDbEntity(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "c_type") val configType: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "country") val country: String?,
    @ColumnInfo(name = "location") val location: String?,
    @ColumnInfo(name = "text") val text: String?,
    @ColumnInfo(name = "active") val active: Boolean?,
    @ColumnInfo(name = "list") val list: Boolean?,
    @ColumnInfo(name = "vip") val vip: Boolean?,
    @ColumnInfo(name = "username") val username: String?,
    @ColumnInfo(name = "password") val password: String?,
    @ColumnInfo(name = "instance_ids") val instanceIds: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,

    @ColumnInfo(name = "alt_tun") val altTun: String?,
    @ColumnInfo(name = "protocol") val protocol: String?,
    @ColumnInfo(name = "s", defaultValue = "1") val isStatic: Boolean,

    @ColumnInfo(name = "timestamp") val timestamp: Long = currentTimeMillis(),
) {

    fun toLocationConfig(): LocationConfig = LocationConfig(
        id = id,
        name = name,
        country = country,
        location = location,
        text = text,
        active = active,
        list = list,
        vip = vip,
        username = username,
        password = password,
        instanceIds = instanceIds,
        imageUrl = imageUrl,
        altTun = altTun,
        protocol = protocol,
    ).run {
        // The run block returns the config itself, marked static when the s column is true and
        // otherwise left as constructed.
        if (isStatic) setStatic()
        this
    }

    companion object {
        const val TABLE_EXTERNAL_LOCATION_CONFIG = "ExternalLocationConfig"

        /**
         * Passes no timestamp, so every row built here gets the current time. altTun and protocol
         * are stored as null whatever the config holds.
         */
        fun toDbEntity(from: LocationConfig, confType: ConfigType): ExternalLocationConfigDbEntity =
            ExternalLocationConfigDbEntity(
                id = from.id,
                configType = confType.ordinal,
                name = from.name,
                country = from.country,
                location = from.location,
                text = from.text,
                active = from.active,
                list = from.list,
                vip = from.vip,
                username = from.username,
                password = from.password,
                instanceIds = from.instanceIds,
                imageUrl = from.imageUrl,
                altTun = null,
                protocol = null,
                isStatic = from.isStatic(),
            )
    }
}
