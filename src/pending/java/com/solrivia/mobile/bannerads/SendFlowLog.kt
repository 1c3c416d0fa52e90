/*
 * Logs a flow event and its detail to the service, skipped when there is no service.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ads.AdService

private suspend fun sendFlowLog(service: AdService?, event: String, ts: Long, detail: String?) {
    service?.sendLog(event, null, null, ts, detail)
}
