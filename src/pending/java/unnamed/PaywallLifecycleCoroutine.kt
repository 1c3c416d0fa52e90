/*
 * Runs a block each time the fragment's view lifecycle reaches RESUMED.
 */
package unnamed

import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment

/**
 * Runs the variant's block while the fragment's view is resumed.
 */
class PaywallLifecycleCoroutine(val fragment: PaywallBroFragment, val activity: PaywallBroFragment, val variant: Byte) {
    /**
     * repeatOnLifecycle starts the block on entering RESUMED and cancels it on leaving. It
     * suspends until the lifecycle is destroyed. Variants 0 to 3 pass their number to showLoading;
     * any other value calls showContent.
     */
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        when (variant.toInt()) {
            0 -> { lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) { activity.showLoading(variant.toInt()) } }
            1 -> { lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) { activity.showLoading(variant.toInt()) } }
            2 -> { lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) { activity.showLoading(variant.toInt()) } }
            3 -> { lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) { activity.showLoading(variant.toInt()) } }
            else -> { lifecycle.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) { activity.showContent() } }
        }
    }
}
