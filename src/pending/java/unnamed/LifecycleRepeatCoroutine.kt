/*
 * Runs ActivityFlowCollector for hostActivity each time mainActivity reaches RESUMED;
 * repeatOnLifecycle cancels that block when the activity drops below RESUMED and suspends until it
 * is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleRepeatCoroutine(
    private val variant: Byte,
    private val mainActivity: MainActivity,
    private val hostActivity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) = mainActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ActivityFlowCollector(variant, target = hostActivity).invoke(this)
    }
}
