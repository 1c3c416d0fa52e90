/*
 * Loads the stored last session once and writes it, possibly null, into the target state; mode
 * does not change the behavior.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class StateCollectJob(
    private val target: MutableStateRef,
    private val context: Context,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // both modes publish the last stored session
        val value = SessionStore.loadLastSession(context)
        target.setValue(value)
    }
}
