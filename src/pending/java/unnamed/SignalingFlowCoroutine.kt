package unnamed

import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.signaling.SignalingFragment

/**
 * Variant 0 collects the view model's state; any other variant runs variant 0 while the view is started.
 */
class SignalingFlowCoroutine(val fragment: SignalingFragment, val variant: Byte) {
    suspend fun run() {
        when (variant.toInt()) {
            // Variant 0 collects for as long as the calling coroutine lives. Other variants
            // restart collection on each STARTED and cancel it below STARTED.
            0 -> { fragment.vm().stateStore.state.collect(SignalingStateHandler(fragment, 0)) }
            else -> { fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { SignalingFlowCoroutine(fragment, 0).runCollect() } }
        }
    }
    private suspend fun runCollect() { fragment.vm().stateStore.state.collect(SignalingStateHandler(fragment, 0)) }
}
