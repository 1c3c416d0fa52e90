package com.lordavex.appinfo.api

/**
 * What the app knows about itself and its user: ids, version, e-mail and owned premiums.
 */
interface AppInfoRepository : AppInfoFlows {
    suspend fun getApplicationId(): String

    suspend fun getAppVersion(): String

    suspend fun getVersionCode(): Long

    /**
     * The install's own id, made once and kept in local storage.
     */
    suspend fun getUserId(): String
}
