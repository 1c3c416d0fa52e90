/*
 * Feeds the states flow of the fragment's view model into an AuthCollector: mode 0 collects for as
 * long as the calling coroutine runs, and any other mode ties collection to the view lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.login.AuthPickerFragment

class AuthPickerObserver(
    private val fragment: AuthPickerFragment,
    private val mode: Byte,
) {

    suspend fun observe() {
        when (mode) {
            0.toByte() -> {
                fragment.viewModel().states.collect(AuthCollector(fragment, 1))
            }

            else -> {
                // Collection is cancelled when the view drops below STARTED and restarts with a
                // new collector each time it is started again.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.viewModel().states.collect(AuthCollector(fragment, 1))
                }
            }
        }
    }
}
