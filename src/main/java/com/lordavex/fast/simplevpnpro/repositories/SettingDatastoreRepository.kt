/*
 * Exposes values from a Preferences DataStore as typed flows. Each getter builds a typed key from
 * the string name and maps every store snapshot to that key's value, or to the caller's default
 * when the key is missing.
 */
package com.lordavex.fast.simplevpnpro.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingDatastoreRepository(
    private val preferencesDataStore: DataStore<Preferences>,
) {

    /**
     * The flow is cold, so the store is read only while it is collected. It emits again on every
     * change anywhere in the store, even when this key is unchanged.
     */
    fun getString(key: String, default: String): Flow<String> {
        val dataStoreKey = stringPreferencesKey(key)
        return preferencesDataStore.data.map { preferences ->
            preferences[dataStoreKey] ?: default
        }
    }

    /**
     * For example, getLong("k", 0L) emits 0 until a Long is stored under "k", and then emits that
     * stored value.
     */
    fun getLong(key: String, default: Long): Flow<Long> {
        val dataStoreKey = longPreferencesKey(key)
        return preferencesDataStore.data.map { preferences ->
            preferences[dataStoreKey] ?: default
        }
    }

    fun getBoolean(key: String, default: Boolean): Flow<Boolean> {
        val dataStoreKey = booleanPreferencesKey(key)
        return preferencesDataStore.data.map { preferences ->
            preferences[dataStoreKey] ?: default
        }
    }

    fun getDouble(key: String, default: Double): Flow<Double> {
        val dataStoreKey = doublePreferencesKey(key)
        return preferencesDataStore.data.map { preferences ->
            preferences[dataStoreKey] ?: default
        }
    }

}
