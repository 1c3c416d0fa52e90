/*
 * Suspending block whose work depends on kind: 0 waits ten seconds, then shows a short toast from
 * host's context; 1 passes the store's primaryState and any other kind its secondaryState to
 * awaitFirst with a StatePredicate.
 */
package unnamed

import android.widget.Toast
import com.lordavex.fast.simplevpnpro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedToastCoroutine(
    val kind: Byte,
    val host: ContextHolder,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0.toByte() -> {
                delay(10000L)
                Toast.makeText(
                    host.context,
                    R.string.loading_did_not_finish_on_time_toast,
                    Toast.LENGTH_SHORT
                ).show()
                Unit
            }

            // The cast throws ClassCastException when host.store is not a StateStore.
            1.toByte() -> awaitFirst((host.store as StateStore).primaryState, StatePredicate(16.toByte()))
            else -> awaitFirst((host.store as StateStore).secondaryState, StatePredicate(17.toByte()))
        }
}
