package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import kotlinx.coroutines.withTimeoutOrNull

// Waits at most one second for the timeout to use; falls back to 10 when none arrives in time.
private suspend fun AdsServiceCasAndYandex.awaitInterTimeoutMillis(adsType: AppAdType): Long {
    // A load slower than the limit is cancelled and yields null, so the result becomes 10.
    return withTimeoutOrNull(secondsToMillis(1)) {
        loadInterAwaitTimeoutMillis(adsType)
    } ?: 10L
}
