/*
 * Defines the Room row for a LocationConfig under one config type and converts both ways.
 * toDbEntity copies the fields, stores the type's ordinal and puts isStatic() into column s.
 * toLocationConfig rebuilds the domain object without the type or timestamp and calls setStatic()
 * when the flag is set.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig

/**
 * The composite key on id and c_type lets one location keep a separate row for each config type.
 */
@Entity(
    tableName = LocationConfigDbEntity.TABLE_LOCATION_CONFIG,
    primaryKeys = ["id","c_type"]
)
/**
 * Column s is the only non-null flag outside the key, with an SQL default of 1 (true), and
 * timestamp defaults to the time the entity is constructed.
 */
data class LocationConfigDbEntity(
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
    @ColumnInfo(name = "is_static_back") val isStaticBack: Boolean?,
    @ColumnInfo(name = "timestamp") val timestamp: Long = currentTimeMillis()
) {
    fun toLocationConfig() = LocationConfig(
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
        isStaticBack = isStaticBack,
    ).apply {
        // Static state is not a constructor argument of LocationConfig, so it is applied after
        // construction; when the flag is false nothing is called and the object keeps its own
        // default.
        if (isStatic)
            setStatic()
    }

    companion object {
        const val TABLE_LOCATION_CONFIG = "LocationConfig"

        /**
         * The timestamp is left to its default, so the stored time is when this entity was built.
         */
        fun toDbEntity(from: LocationConfig, confType: ConfigType) = LocationConfigDbEntity(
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
            altTun = from.altTun,
            protocol = from.protocol,
            isStatic = from.isStatic(),
            isStaticBack = from.isStaticBack,
        )
    }
}
