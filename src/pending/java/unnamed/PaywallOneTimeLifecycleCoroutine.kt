/*
 * Runs one paywall block each time the fragment's view lifecycle reaches RESUMED, and cancels it
 * when the view drops below RESUMED. The block is chosen only once, before repeatOnLifecycle
 * starts.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The lifecycle is read from fragment1, but the block works on obj1.
 */
class PaywallOneTimeLifecycleCoroutine(val fragment1: PaywallOneTimeFragment, val obj1: PaywallOneTimeFragment, val variant: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variants 0 to 6 pick a collector; any other value runs the countdown.
        fragment1.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, when (variant.toInt()) {
            in 0..6 -> PaywallOneTimeCollector(obj1, variant)
            else -> PaywallCountdown(obj1)
        })
    }
}
