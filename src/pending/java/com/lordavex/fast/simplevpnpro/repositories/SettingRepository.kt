/*
 * Stores each setting in two places, a preferences DataStore and a table reached through
 * SettingDao, but reads it back only from the DAO. Every setter starts an IO coroutine on the
 * injected scope. That coroutine writes the typed DataStore key first, then saves the value's
 * string form through the DAO. Getters either return a Flow mapped from the DAO's rows or read
 * once on the caller's thread. When no value is found, both kinds start a background write of the
 * default and return the default at once, so a read right afterwards may still find nothing.
 */
package com.lordavex.fast.simplevpnpro.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.dao.SettingDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Setting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@ActivityScope
class SettingRepository(
    private val settingDao: SettingDao,
    private val appExecutors: AppExecutors,
    private val coroutineScope: CoroutineScope,
    private val preferencesDataStore: DataStore<Preferences>
) {

    /**
     * Returns before either write happens. The DAO save runs only after the DataStore edit
     * completes, so an exception in the edit skips it.
     */
    fun set(key: String, value: Double) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit { preferences ->
                preferences[doublePreferencesKey(key)] = value
            }

            // The DAO keeps the value as text, e.g. 1.5 becomes "1.5", which getDouble later
            // parses back.
            settingDao.save(Setting(key, value.toString()))
        }
    }

    fun set(key: String, value: Long) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }

            settingDao.save(Setting(key, value.toString()))
        }
    }

    fun set(key: String, value: String) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }

            settingDao.save(Setting(key, value))
        }
    }

    fun set(key: String, value: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit { preferences ->
                preferences[booleanPreferencesKey(key)] = value
            }

            settingDao.save(Setting(key, value.toString()))
        }
    }

    /**
     * Only the first row of each emitted list is read. toBoolean gives true only for "true" in any
     * letter case, and a null value throws.
     */
    fun getBoolean(key: String, default: Boolean): Flow<Boolean> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, default)
                default
            } else {
                it[0].value!!.toBoolean()
            }
        }
    }

    /**
     * Both a missing row and a null value fall back to the default and start a background write.
     */
    fun getBooleanNow(key: String, default: Boolean): Boolean {
        return settingDao.loadByKeyNow(key)?.value?.toBoolean() ?: kotlin.run {
            set(key, default)
            default
        }
    }

    fun getDouble(key: String, default: Double): Flow<Double> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, default)
                default
            } else {
                it[0].value!!.toDouble()
            }
        }
    }

    fun getDoubleNow(key: String, default: Double): Double {
        return settingDao.loadByKeyNow(key)?.value?.toDouble() ?: kotlin.run {
            set(key, default)
            default
        }
    }

    fun getLong(key: String, default: Long): Flow<Long> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, default)
                default
            } else {
                it[0].value!!.toLong()
            }
        }
    }

    fun getLongNow(key: String, default: Long): Long {
        // A row with non-numeric text throws here rather than falling back, because toLong fails
        // before the elvis operator is reached.
        return settingDao.loadByKeyNow(key)?.value?.toLong() ?: kotlin.run {
            set(key, default)
            default
        }
    }

    fun getString(key: String, default: String): Flow<String> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, default)
                default
            } else {
                it[0].value!!
            }
        }
    }

    fun getStringNow(key: String, default: String): String {
        // Any non-null stored text, even blank, is returned as it is. The default is used only
        // when the row or its value is null.
        return settingDao.loadByKeyNow(key)?.value ?: kotlin.run {
            set(key, default)
            default
        }
    }
}
