/*
 * On each move to RESUMED, a new RecommendedAppsCollector2 is built from obj, view and variant and
 * collected, and it is cancelled when the view drops below RESUMED. invoke suspends until that
 * lifecycle is destroyed.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import kotlinx.coroutines.CoroutineScope

class RecommendedAppsLifecycleCoroutine(val fragment: Fragment, val obj: RecomendedAppsFragment, val view: View, val variant: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { RecommendedAppsCollector2(obj, view, variant).collect() }
    }
}
