package com.solrivia.mobile.bannerads

import com.solrivia.mobile.drainReports
import com.solrivia.mobile.ads.AdService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun destroyBannerSession(
    ownScope: CoroutineScope,
    reports: CoroutineScope,
    service: AdService?
) {
    // Own work stops first, and the reports scope lives on until the drain and destroySession
    // finish.
    ownScope.cancel("BannerView destroyed")
    // Best-effort final flush of the queued reports; a brief deadline so
    // destroy stays prompt.
    drainReports(reports, 2000L)
    service?.destroySession()
    reports.cancel("BannerView destroyed")
}
