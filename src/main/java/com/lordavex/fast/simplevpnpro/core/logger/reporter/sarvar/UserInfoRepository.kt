/*
 * Suspending contract that supplies the application id, version code, app version name and user
 * id.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar

interface UserInfoRepository {
    suspend fun getApplicationId(): String
    suspend fun getVersionCode(): Long
    suspend fun getAppVersion(): String

    suspend fun getUserId(): String
}
