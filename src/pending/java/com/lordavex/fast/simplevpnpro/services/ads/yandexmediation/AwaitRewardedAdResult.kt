/*
 * Reports whether a rewarded ad was shown successfully. It returns true at once if the first
 * emitted value is true; otherwise it waits up to one second for a non-null value.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

suspend fun AdsServiceYandex.awaitRewardedAdResult(): Boolean = coroutineScope {
    val first = async { isRewardedAdSuccessfullyShowed.first() }
    val second = async { isRewardedAdSuccessfullyShowed.filterNotNull().first() }
    // return true if we already have result which is true
    if (first.await()) return@coroutineScope true
    // A timeout or any other failure cancels the wait and yields false.
    runCatching {
        withTimeout(secondsToMillis(1)) {
            second.await()
        }
    }.onFailure {
        second.cancel()
    }.getOrDefault(false)
}
