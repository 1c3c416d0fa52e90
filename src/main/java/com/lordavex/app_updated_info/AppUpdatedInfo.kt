package com.lordavex.app_updated_info

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.config.ConfigStore
import com.lordavex.common.SettingKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Tells whether this start is the first one after the app was updated: the version code stored
 * at the last start differs from the installed one. A first install counts as no update.
 */
class AppUpdatedInfo(
    private val appContext: Context,
    private val settingRepository: ConfigStore,
) {
    private val mutex = Mutex()

    /**
     * Decided once per process, so every caller of this run gets the same answer.
     */
    private var updated: Boolean? = null

    suspend fun isAppUpdated(): Boolean = mutex.withLock {
        updated ?: run {
            val current = currentVersionCode()
            val last = settingRepository.getLong(SettingKeys.LAST_VERSION_CODE, NO_VERSION).first()
            if (last != current) settingRepository.set(SettingKeys.LAST_VERSION_CODE, current)
            (last != NO_VERSION && last != current).also { updated = it }
        }
    }

    private fun currentVersionCode(): Long = runCatching {
        val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        PackageInfoCompat.getLongVersionCode(info)
    }.getOrDefault(NO_VERSION)

    private companion object {
        const val NO_VERSION = -1L
    }
}
