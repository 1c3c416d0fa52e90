/*
 * Sends each paywall request to analytics under the PaywallMetrics tag, formatted as "CASE ->
 * returned".
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls

import com.lordavex.logger.api.LogService

class PaywallRequestMetricsCollector(private val logService: LogService) {

    private val tag = "PaywallMetrics"

    fun onRequestPaywall(requested: PaywallRequestEvent, returned: String) {
        logService.analyticLog(tag, "request_paywall_wall", "$requested -> $returned")
    }

}
