/*
 * Converts remote permissions in both directions, between a model holding a set of strings and a
 * protobuf holding UTF-8 byte arrays.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class RemotePermissionsConverter : ProtobufConverter<RemotePermissionsModel, RemotePermissionsProto> {
    override fun toModel(value: RemotePermissionsProto): RemotePermissionsModel {
        return RemotePermissionsModel(
            permissions = value.permissions?.map { String(it, Charsets.UTF_8) }?.toSet()
                ?: emptySet()
        )
    }

    override fun fromModel(value: RemotePermissionsModel): RemotePermissionsProto =
        RemotePermissionsProto().apply {
            permissions = value.permissions.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
        }
}
