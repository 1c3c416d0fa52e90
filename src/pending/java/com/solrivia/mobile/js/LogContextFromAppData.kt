package com.solrivia.mobile.js

import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.OS_VERSION_NAME
import com.solrivia.mobile.PLATFORM
import com.solrivia.mobile.js.modules.AppDataServiceBase
import com.solrivia.mobile.logger.LogContext

/**
 * Returns a provider that builds a [LogContext] from [appDataService]'s app data.
 * Falls back to platform-only fields when the app data can't be read.
 */
public fun logContextFromAppData(appDataService: AppDataServiceBase): () -> LogContext = {
    try {
        // Read once so all app fields come from one snapshot; any Throwable here or while building
        // drops to the fallback below.
        val data = appDataService.appData
        LogContext(
            appToken = data.bundle,
            platform = PLATFORM,
            platformVersion = OS_VERSION_NAME,
            gameId = data.key,
            adSdkVersion = data.sdkVersion,
            piperVersion = data.version,
            publisherId = InitParamsHolder.ifa,
        )
    } catch (e: Throwable) {
        // App-derived fields stay at their defaults; each provider call retries the read.
        LogContext(
            platform = PLATFORM,
            platformVersion = OS_VERSION_NAME,
            publisherId = InitParamsHolder.ifa,
        )
    }
}
