package com.solrivia.mobile.ads

import com.solrivia.mobile.js.AdSessionHandle
import java.util.concurrent.CancellationException

/**
 * Runs [AdService.onDestroy] for the teardown path and logs any failure
 * other than cancellation.
 */
internal suspend fun destroySessionFlush(
    service: AdService,
    resolved: AdSessionHandle.Resolved,
) {
    // runCatching also catches cancellation, so no failure from onDestroy ever reaches the caller.
    runCatching { service.onDestroy() }.onFailure { e ->
        // Cancellation is not reported.
        if (e !is CancellationException) {
            // Nothing is logged when solriviaMobileInternal is null.
            service.solriviaMobileInternal?.logSessionEvent(
                "ad-session-destroy-failed",
                e.message,
                "adId=${resolved.adId}",
            )
        }
    }
}
