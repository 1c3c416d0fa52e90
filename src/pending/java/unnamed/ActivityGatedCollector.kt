package unnamed

import com.lordavex.fast.simplevpnpro.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `true` values, and only while [isOnMainScreen] reports false for the activity.
 */
internal class ActivityGatedCollector(
    private val delegate: FlowCollector<Boolean>,
    private val activity: MainActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values are dropped and never forwarded.
        if (value.not()) return
        // The screen is checked at each emit, so gating follows the current fragment stack.
        val on = isOnMainScreen(
            context = activity,
            fullScreenFragments = activity.fullScreenFragmentClasses
        )
        if (!on) delegate.emit(value)
    }
}
