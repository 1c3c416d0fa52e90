/*
 * Supplies the app's version name, version code, a fixed application id and a persistent user id,
 * each through a suspend getter that first checks an in-memory MutableStateFlow cache. On a miss,
 * the getter computes the value inside withTimeoutOrNull bounded by responseTimeout and turns
 * exceptions into null. It stores only usable results, so a failed or timed-out lookup returns the
 * current cached value (an empty string, or 0 for the version code) and is retried on the next
 * call. The user id is read from the preferences DataStore, and if it is absent a random UUID is
 * written there.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

@Suppress("DEPRECATION")
class UserInfoRepositoryImp(
    private val context: Context,
    private val preferencesDataStore: DataStore<Preferences>,
    private val responseTimeout: Long = 2.secondsToMillis(),
) : UserInfoRepository {

    // Cache state flows to store fetched values
    private val appVersionCache = MutableStateFlow("")
    /**
     * Null means "not fetched yet", so a real code of 0 still counts as cached, unlike the string
     * caches, where blank means missing.
     */
    private val versionCodeCache = MutableStateFlow<Long?>(null)
    private val userIdCache = MutableStateFlow("")
    private val applicationIdCache = MutableStateFlow("")

    private fun getPackageInfo(): PackageInfo? =
        try {
            // Android 13 (Tiramisu) and later take a PackageInfoFlags object; earlier versions use
            // the overload with int flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        } catch (e: Exception) {
            null
        }

    private suspend fun getUserIdFromLocalStore(): String {
        val preferencesKey = PreferencesKeys.stringKey(SettingKeys.USER_ID)
        // first() takes only the current snapshot of the stored preferences and then stops
        // collecting, rather than watching later changes.
        return preferencesDataStore.data.map { preferences ->
            preferences[preferencesKey] ?: ""
        }.first()
    }

    // Keeps an id another caller saved first and returns the id that is stored.
    private suspend fun saveUserIdToLocalStore(newUserId: String): String {
        val preferencesKey = PreferencesKeys.stringKey(SettingKeys.USER_ID)
        // edit returns the preferences as updated, so reading the key from them gives the value
        // actually persisted.
        return preferencesDataStore.edit {
            it[preferencesKey] = it[preferencesKey].orEmpty().ifBlank { newUserId }
        }[preferencesKey].orEmpty()
    }

    override suspend fun getAppVersion(): String {
        if (appVersionCache.value.isNotBlank()) return appVersionCache.value

        // A timeout also yields null, which leaves the cache blank for a later retry.
        val fetchedVersion = withTimeoutOrNull(responseTimeout) {
            try {
                (getPackageInfo()?.versionName)
            } catch (e: Exception) {
                null
            }
        }

        fetchedVersion?.let {
            if (it.isNotBlank()) {
                appVersionCache.value = it
            }
        }

        return appVersionCache.value
    }

    override suspend fun getApplicationId(): String {
        if (applicationIdCache.value.isNotBlank()) return applicationIdCache.value

        val fetchedApplicationId = withTimeoutOrNull(responseTimeout) {
            "com.simple.pro.fast.unlimited.private.vpn"
        }

        fetchedApplicationId?.let {
            if (it.isNotBlank()) {
                applicationIdCache.value = it
            }
        }

        return applicationIdCache.value
    }

    override suspend fun getUserId(): String {
        if (userIdCache.value.isNotBlank()) return userIdCache.value

        // A stored id is returned as is; otherwise a new UUID goes through saveUserIdToLocalStore,
        // and its return value replaces the candidate, so an id that another caller stored first
        // wins.
        val userId = withTimeoutOrNull(responseTimeout) {
            try {
                var userId = getUserIdFromLocalStore()
                if (userId.isNotBlank()) return@withTimeoutOrNull userId
                UUID.randomUUID().toString().also {
                    userId = saveUserIdToLocalStore(it)
                }
                userId
            } catch (e: Exception) {
                null
            }
        }
        userId?.let {
            if (it.isNotBlank()) {
                userIdCache.value = it
            }
        }

        return userIdCache.value
    }

    override suspend fun getVersionCode(): Long {
        // The ?: 0L only satisfies the nullable type, since the check above has already ruled out
        // null.
        if (versionCodeCache.value != null) return versionCodeCache.value ?: 0L

        val vrsionCode = withTimeoutOrNull(responseTimeout) {
            try {
                val info = getPackageInfo()
                // Android 9 (P) added longVersionCode, which also carries the versionCodeMajor
                // bits; older releases expose only the int versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info?.longVersionCode
                } else {
                    info?.versionCode?.toLong()
                }
            } catch (e: Exception) {
                null
            }
        }

        // Unlike the string getters, any non-null code, including 0, is cached.
        vrsionCode?.let {
            versionCodeCache.value = it
        }

        return versionCodeCache.value ?: 0L
    }
}
