/*
 * Holds the hours bought in a time package together with the time still remaining.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlin.time.Duration

data class TimePackageInfo(
    val purchasedHours: Int,
    val remainingDurations: Duration,
)
