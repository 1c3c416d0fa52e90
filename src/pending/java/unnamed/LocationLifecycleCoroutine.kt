/*
 * While the host fragment's view is resumed, runs a LocationFlowCollector for the location
 * fragment. Flag 0, 1 or any other value picks collector mode 0, 1 or 2.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment
import kotlinx.coroutines.CoroutineScope

// The flag selects which of the merged coroutine bodies runs.
class LocationLifecycleCoroutine(
    private val hostFragment: LocationFragment,
    private val locationFragment: LocationFragment,
    private val flag: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (flag.toInt()) {
            0 -> {
                val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
                // repeatOnLifecycle cancels the collector when the view drops below RESUMED and
                // starts a new one each time it resumes. It stays suspended until the lifecycle is
                // destroyed.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { LocationFlowCollector(0, locationFragment)(this) }
            }
            1 -> {
                val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { LocationFlowCollector(1, locationFragment)(this) }
            }
            else -> {
                val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { LocationFlowCollector(2, locationFragment)(this) }
            }
        }
    }
}
