/*
 * Reports the unlock dialog's actions as analytics events through LogService: the dialog being
 * shown, a buy-subscription click and a watch-ad click. Each public method passes one fixed event
 * name to a private helper under one tag.
 */
package com.lordavex.fast.simplevpnpro.services.metrics

import com.lordavex.logger.api.LogService

class AppUnlockMetricsCollector(
    private val logService: LogService,
) {
    private companion object {
        private const val EVENT_BUY_SUBSCRIPTION_CLICKED =
            "unlock_buy_subscription_clicked"
        private const val EVENT_DIALOG_SHOWN = "unlock_dialog_shown"
        private const val EVENT_WATCH_AD_CLICKED =
            "unlock_watch_ad_clicked"

    }
    private val tag = "AppUnlockMetrics"

    /**
     * All three events share the "AppUnlockMetrics" tag.
     */
    private fun log(event: String) =
        logService.analyticLog(tag, event)

    fun onBuySubscriptionClicked() =
        log(EVENT_BUY_SUBSCRIPTION_CLICKED)

    fun onDialogShown() =
        log(EVENT_DIALOG_SHOWN)

    fun onWatchAdClicked() =
        log(EVENT_WATCH_AD_CLICKED)

}
