/*
 * Tracks paywall startup state. trackUserFlow packs the tag and the first emitted flow names into
 * a Bundle, checkFirstShow reports a first-ever display once, and reportError logs throwables on a
 * coroutine launched with the given dispatcher.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PaywallStartupTracker(
    val scope: EventLogger,
    val config: UserFlowConfig,
    val preferences: PreferenceStore,
    val coroutineScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    var startTime = 0L
    var paywallTag: String? = null
    var firstShowHandled = false
    val mutex = Mutex()

    suspend fun trackUserFlow(): Bundle {
        return Bundle().apply {
            this.putString("paywall_tag", paywallTag)
            this.putString(
                "user_flow",
                config.flowName.first()
            )
            this.putString(
                "original_user_flow",
                config.originalUserFlow.first()
            )
        }
    }

    /**
     * Yields true only when the stored flag is unset, and at most once per instance:
     * firstShowHandled skips later preference reads, and the mutex stops concurrent callers from
     * both seeing the flag unset.
     */
    suspend fun checkFirstShow(): Boolean = mutex.withLock {
        if (!firstShowHandled) {
            val hasShown = preferences.getBoolean("KEY_PAYWALL_FIRST_SHOW", false).first()
            firstShowHandled = true
            if (!hasShown) {
                preferences.putBoolean("KEY_PAYWALL_FIRST_SHOW", true)
                return@withLock true
            }
        }
        return@withLock false
    }

    fun reportError(th: Throwable) {
        coroutineScope.launch(dispatcher) {
            scope.logError(th)
        }
    }
}
