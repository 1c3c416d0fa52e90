/*
 * Sends the two creative log events through AdService.sendLog, each with its own fixed code.
 */
package com.solrivia.mobile.ads

/** 创意相关埋点：坏创意 / fallback 展示。 */
internal object CreativeLog {
    suspend fun badCreative(adService: AdService, error: String) {
        adService.sendLog("bad-creative", 30003, error)
    }

    suspend fun fallbackShown(adService: AdService) {
        adService.sendLog("fallback-shown", 30004, null)
    }
}
