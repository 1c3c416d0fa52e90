/*
 * Collects the billing service's premium status, dropping null values, and logs each value; on
 * false it plays a button sound before opening the premium screen.
 */
package com.lordavex.fast.simplevpnpro

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

suspend fun collectPremiumStatus(activity: MainActivity) {
    activity.billingService.isPremiumStatusActive()
        .filter {
            it != null
        }
        .map {
            requireNotNull(it)
        }
        .collect {
            with(activity.billingService) {
                logSubscribeStatus()
                if (!it) {
                    activity.soundPool.buttonSound {
                        // An empty premium button text skips navigation.
                        if (getPremiumButtonText().isNotEmpty()) {
                            showPremium(activity)
                        }
                    }
                }
            }
        }
}
