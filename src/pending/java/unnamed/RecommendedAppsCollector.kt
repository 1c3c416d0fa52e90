/*
 * Suspend lambda that, when invoked, runs an AppsLifecycleCollector repeatedly on the fragment's
 * view lifecycle, with variant choosing both the lifecycle state and the collector's variant.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import kotlinx.coroutines.CoroutineScope

class RecommendedAppsCollector(
    private val fragment: RecomendedAppsFragment,
    private val appsFragment: RecomendedAppsFragment,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resumed = Lifecycle.State.RESUMED
        // Variant 0 repeats while at least STARTED, and 1 and every other value repeat while
        // RESUMED, with unknown values mapping to collector variant 2. repeatOnLifecycle suspends
        // until the lifecycle is destroyed and restarts the block each time the state is
        // re-entered.
        when (variant) {
            0.toByte() -> {
                // Reading viewLifecycleOwner requires the fragment's view to exist when this is
                // invoked.
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                lifecycle.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    AppsLifecycleCollector(variant = 0, appsFragment = appsFragment)
                )
            }

            1.toByte() -> {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                lifecycle.repeatOnLifecycle(
                    resumed,
                    AppsLifecycleCollector(
                        variant = 1,
                        appsFragment = appsFragment
                    )
                )
            }

            else -> {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                lifecycle.repeatOnLifecycle(
                    resumed,
                    AppsLifecycleCollector(
                        variant = 2,
                        appsFragment = appsFragment
                    )
                )
            }
        }
    }
}
