package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.hoursToMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.math.pow

/**
 * Waits with an exponential backoff (2^attempt minutes, at most 6 hours)
 * and allows a retry unless the failure was a cancellation.
 */
internal suspend fun shouldRetryActiveTimePackages(
    collector: FlowCollector<Resourcer<List<ActiveTimePackage>>>,
    throwable: Throwable,
    attempt: Long,
): Boolean {
    // A cancellation ends retrying at once, with no delay.
    if (throwable is CancellationException) {
        return false
    }

    // Attempt 3 waits 8 minutes. From attempt 9 (512 minutes) the 6-hour cap of 360 minutes
    // applies.
    delay(
        2.0.pow(attempt.toDouble()).toInt()
            .minutesToMillis()
            .coerceAtMost(6.hoursToMillis())
    )

    return true
}
