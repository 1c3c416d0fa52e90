/*
 * Typed settings store on top of SettingDao that keeps every value as a string. Each getter maps
 * the key's Room flow through a parse function, which falls back to the caller's default when the
 * row or its value is missing. Each setter converts its value to a string and writes it in the
 * background on the injected scope.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings

import app.config.ConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingRepositoryImp(
    private val settingDao: SettingDao,
    private val coroutineScope: CoroutineScope
) : ConfigStore {

    override fun getString(key: String, default: String): Flow<String> {
        return internalGet(key) { stringValue ->
            stringValue ?: default
        }
    }

    /**
     * toBoolean is true only for "true" in any letter case, so a stored "yes" yields false, not
     * the default; only a missing row or a null value gives defaultValue.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Flow<Boolean> {
        return internalGet(key) { stringValue ->
            stringValue?.toBoolean() ?: defaultValue
        }
    }

    /**
     * Non-numeric text such as "12a" also yields defaultValue.
     */
    override fun getLong(key: String, defaultValue: Long): Flow<Long> {
        return internalGet(key) { stringValue ->
            stringValue?.toLongOrNull() ?: defaultValue
        }
    }

    fun getDouble(key: String, defaultValue: Double): Flow<Double> {
        return internalGet(key) { stringValue ->
            if (stringValue != null) { // If string value exists
                val doubleValue: Double? = stringValue.toDoubleOrNull()
                if (doubleValue != null) { // If string value is double
                    return@internalGet doubleValue
                }
            }
            defaultValue
        }
    }

    override fun set(key: String, value: String) {
        internalSet(key, value)
    }

    override fun set(key: String, value: Boolean) {
        internalSet(key, value)
    }

    override fun set(key: String, value: Long) {
        internalSet(key, value)
    }

    fun set(key: String, value: Double) {
        internalSet(key, value)
    }

    private fun <T> internalGet(key: String, castFun: (String?) -> T): Flow<T> {
        return settingDao
            .loadByKey(key)
            .map { castFun(it?.value) }
    }

    /**
     * Launches the write and returns at once, so the save lands later, and flows from internalGet
     * emit the new value when Room re-emits. Values are stored via toString; for example, 1.5
     * becomes "1.5".
     */
    private fun internalSet(key: String, value: Any) {
        coroutineScope.launch(Dispatchers.IO) {
            settingDao.save(
                Setting(
                    key = key,
                    value = value.toString()
                )
            )
        }
    }
}
