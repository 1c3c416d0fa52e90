/*
 * Suspend block that runs a SubscriptionViewCollector for the root view and kind while the first
 * fragment's view lifecycle is at least RESUMED; repeatOnLifecycle cancels it on leaving that
 * state and starts it again on return.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope

class SubscriptionLifecycleCoroutine(
    val fragment: SubscriptionFragment,
    val subscriptionFragment: SubscriptionFragment,
    val rootView: View,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            SubscriptionViewCollector(subscriptionFragment, rootView, kind),
        )
    }
}
