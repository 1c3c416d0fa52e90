/*
 * Refreshes the home screen's two text views while the fragment's view is resumed.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment

class HomeViewUpdater(
    val fragment: Fragment,
    val homeFragment: HomeFragment,
    val statusView: TextView,
    val detailView: TextView,
    val branch: Byte
) {

    /**
     * Suspends until the view is destroyed, restarting the action on each resume and cancelling it
     * on pause.
     */
    suspend fun update() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED,
            block = StatusRefreshAction(null, homeFragment, statusView, detailView, branch)
        )
    }
}
