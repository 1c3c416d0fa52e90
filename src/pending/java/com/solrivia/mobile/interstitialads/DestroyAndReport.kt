package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.ads.AdService
import com.solrivia.mobile.drainReports
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Releases everything the ad held — its scope, and the report scope — after waiting for pending
 * reports to leave and ending the session.
 */
internal suspend fun destroyAndReport(ownScope: CoroutineScope, reports: CoroutineScope, service: AdService) {
  // Stopped first so no new ad work starts during the drain.
  ownScope.cancel("InterstitialAdBase destroyed")
  // Bounded wait: after the deadline the pending reports are abandoned and destroy proceeds.
  drainReports(reports, 2000L)
  service.destroySession()
  // Cancelled only after the drain, so pending reports get their chance.
  reports.cancel("InterstitialAdBase destroyed")
}
