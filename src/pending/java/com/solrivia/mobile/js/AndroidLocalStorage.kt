/*
 * Stores string key-value pairs in the app's default SharedPreferences, which are opened lazily on
 * first use.
 */
package com.solrivia.mobile.js

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.solrivia.mobile.js.modules.LocalStorageBase

class AndroidLocalStorage(context: Context) : LocalStorageBase() {
    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override suspend fun getItem(key: String): String? {
        // A non-string value under the key raises ClassCastException. The entry is then removed
        // asynchronously and null is returned.
        try {
            return prefs.getString(key, null)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
        }
        return null
    }

    override suspend fun setItem(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
