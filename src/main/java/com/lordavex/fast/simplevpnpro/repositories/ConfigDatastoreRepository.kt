/*
 * Reads stored settings from a Preferences DataStore as flows. Each getter builds its own typed
 * key and maps every snapshot the store emits to that one value, putting in a default when the key
 * is absent. Nothing here writes to the store.
 */
package com.lordavex.fast.simplevpnpro.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConfigDatastoreRepository(private val preferencesDataStore: DataStore<Preferences>) {
    fun connectDurationLimitLong(): Flow<Int> {
        val connectDurationLimitLongKey = intPreferencesKey("connectDurationLimitLong")
        // Emits 0 while the key is unset, so a stored 0 and a missing limit look the same. A value
        // is emitted again whenever any preference in the store changes.
        return preferencesDataStore.data.map { preferences -> preferences[connectDurationLimitLongKey] ?: 0 }
    }

    fun connectDurationLimitShort(): Flow<Int> {
        val connectDurationLimitShortKey = intPreferencesKey("connectDurationLimitShort")
        return preferencesDataStore.data.map { preferences -> preferences[connectDurationLimitShortKey] ?: 0 }
    }

    fun connectDurationLimited(): Flow<Boolean> {
        val connectDurationLimitedKey = booleanPreferencesKey("connectDurationLimited")
        // Defaults to false, so limiting stays off until the flag is written.
        return preferencesDataStore.data.map { preferences -> preferences[connectDurationLimitedKey] ?: false }
    }

    fun enableWireguard(): Flow<Boolean> {
        val enableWireguardKey = booleanPreferencesKey("enableWireguard")
        // Likewise false when the key has never been stored.
        return preferencesDataStore.data.map { preferences -> preferences[enableWireguardKey] ?: false }
    }

    fun getConfigCert(): Flow<String?> {
        val vpnCertificateKey = stringPreferencesKey("vpnCertificate")
        // Has no default: it emits null until a certificate string is stored, so collectors must
        // handle null.
        return preferencesDataStore.data.map { preferences -> preferences[vpnCertificateKey] }
    }
}
