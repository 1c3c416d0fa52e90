/*
 * Typed settings are kept as text rows in the settings DAO and mirrored into a Preferences
 * DataStore. Each getter reads the DAO, either as a Flow that maps every emitted list of rows or
 * as an immediate single-row lookup. Values are parsed back from their text form. A missing key
 * yields the caller's default, and that default is also saved through the matching set overload,
 * which writes to the DataStore and then to the DAO in a coroutine started on the injected scope.
 */
package com.lordavex.fast.simplevpnpro.core.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.doubleKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import com.lordavex.fast.simplevpnpro.dao.SettingDao
import com.lordavex.fast.simplevpnpro.entities.Setting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The scope runs every write. A getter that falls back to its default returns before that default
 * is stored.
 */
class SettingRepositoryImp(
    private val settingDao: SettingDao,
    private val coroutineScope: CoroutineScope,
    private val preferencesDataStore: DataStore<Preferences>,
) : SettingRepository {
    override fun getBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
        return settingDao.loadByKey(key).map {
            // Only the first row of each emitted list is read. A row whose value is null throws a
            // NullPointerException through the !! below.
            if (it.isEmpty()) {
                set(key, defaultValue)
                defaultValue
            } else {
                // toBoolean gives true only for "true" in any letter case, so a stored "1" reads
                // as false.
                it[0].value!!.toBoolean()
            }
        }
    }
    override fun getBooleanNow(key: String, defaultValue: Boolean): Boolean {
        // Both a missing row and a row with a null value return the default and save it.
        return settingDao.loadByKeyNow(key)?.let {
            if (it.value != null) {
                it.value.toBoolean()
            } else {
                set(key, defaultValue)
                defaultValue
            }
        } ?: run {
            set(key, defaultValue)
            defaultValue
        }
    }

    override fun getDouble(key: String, defaultValue: Double): Flow<Double> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, defaultValue)
                defaultValue
            } else {
                it[0].value!!.toDouble()
            }
        }
    }
    override fun getDoubleNow(key: String, defaultValue: Double): Double {
        return settingDao.loadByKeyNow(key)?.let {
            if (it.value != null) {
                it.value.toDouble()
            } else {
                set(key, defaultValue)
                defaultValue
            }
        } ?: run {
            set(key, defaultValue)
            defaultValue
        }
    }

    override fun getLong(key: String, defaultValue: Long): Flow<Long> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, defaultValue)
                defaultValue
            } else {
                // Text written by the Double setter under the same key, such as "1.5", cannot be
                // parsed by toLong and throws.
                it[0].value!!.toLong()
            }
        }
    }
    override fun getLongNow(key: String, defaultValue: Long): Long {
        return settingDao.loadByKeyNow(key)?.let {
            if (it.value != null) {
                it.value.toLong()
            } else {
                set(key, defaultValue)
                defaultValue
            }
        } ?: run {
            set(key, defaultValue)
            defaultValue
        }
    }

    override fun getString(key: String, defaultValue: String): Flow<String> {
        return settingDao.loadByKey(key).map {
            if (it.isEmpty()) {
                set(key, defaultValue)
                defaultValue
            } else {
                it[0].value!!
            }
        }
    }

    override fun getStringNow(key: String, defaultValue: String): String {
        return settingDao.loadByKeyNow(key)?.let {
            if (it.value != null) {
                it.value
            } else {
                set(key, defaultValue)
                defaultValue
            }
        } ?: run {
            set(key, defaultValue)
            defaultValue
        }
    }

    override fun set(key: String, value: Boolean) {
        // The DataStore edit runs before the DAO save. If the edit throws, the coroutine ends and
        // the DAO row is not written.
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit {
                it[booleanKey(key)] = value
            }
            settingDao.save(Setting(key, value.toString()))
        }
    }

    override fun set(key: String, value: Double) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit {
                it[doubleKey(key)] = value
            }
            settingDao.save(Setting(key, value.toString()))
        }
    }

    override fun set(key: String, value: Long) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit {
                it[longKey(key)] = value
            }
            settingDao.save(Setting(key, value.toString()))
        }
    }

    override fun set(key: String, value: String) {
        coroutineScope.launch(Dispatchers.IO) {
            preferencesDataStore.edit {
                it[stringKey(key)] = value
            }
            // Strings are saved unchanged, so getString returns exactly this text.
            settingDao.save(Setting(key, value))
        }
    }
}
