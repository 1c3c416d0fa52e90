/*
 * Decides whether the current device or user matches a rejection pattern by testing each known
 * identifier, written as a "label:value" string, against one regular expression. Hardware entries
 * come first, then user id, e-mail and install id, and the first match returns true at once.
 */
package com.lordavex.api_url

import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.device_info.api.DeviceInfo
import com.lordavex.device_info.api.HardwareInfoKey
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

class DSelector(
    private val deviceInfo: DeviceInfo,
    private val appInfo: AppInfoRepository,
) {
    @Volatile
    private var cachedUserId: String? = null

    /**
     * Only a non-blank id is cached, so a null or blank result is fetched again on the next call.
     */
    private suspend fun currentUserId(): String? {
        cachedUserId?.let { return it }
        val id = appInfo.getUserId()
        if (!id.isNullOrBlank()) cachedUserId = id
        return id
    }

    /**
     * Returns true when any device, user, e-mail or install identifier matches [regexPattern].
     */
    suspend fun shouldRejected(regexPattern: String?): Boolean {
        // A null, blank or unparsable pattern gives a null regex, so the check returns false
        // instead of throwing.
        val regex = if (regexPattern.isNullOrBlank()) null else runCatching {
            regexPattern.toRegex()
        }.getOrNull()

        if (regex == null) return false

        deviceInfo.info.forEach { (key: HardwareInfoKey, value: String) ->
            if ("${key.key}:$value".contains(regex)) {
                return true
            }
        }

        // With no user id the text is "id:null"; contains matches anywhere, so "^id:4" matches
        // "id:42".
        if ("id:${currentUserId()}".contains(regex)) {
            return true
        }

        appInfo.userEmail.first().takeIf { it.isNotBlank() }?.let { email ->
            if ("email:$email".contains(regex)) {
                return true
            }
        }

        resolveWithTimeout{ appInfo.fbInstallId }?.let { fbInstallId ->
            if ("fbInstallId:$fbInstallId".contains(regex)) {
                return true
            }
        }

        return false
    }

    /**
     * Waits up to 5 seconds for the first non-loading resource and returns its data
     * if it succeeded and is not blank.
     */
    private suspend fun resolveWithTimeout(
        flowProvider: () -> Flow<Resourcer<String>>
    ): String? {
        // Yields null if no non-loading item arrives within 5 seconds, which the caller treats as
        // having no install id.
        val res = withTimeoutOrNull(5.seconds) {
            flowProvider.invoke()
                .first { !it.isLoading }
        }
        return res
            ?.takeIf { it.isSuccess }
            ?.asSuccess()
            ?.data
            ?.takeIf { it.isNotBlank() }
    }
}
