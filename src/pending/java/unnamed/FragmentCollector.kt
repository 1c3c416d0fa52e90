/*
 * Runs one of three fragment tasks, selected by the mode byte.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment

class FragmentCollector(
    private val fragment: PopapBarFragment,
    private val mode: Byte
) : FlowCollector3<CoroutineScope3> {

    override suspend fun invoke(scope: CoroutineScope3) {
        when (mode.toInt()) {
            0 -> {
                // The cast throws if the host activity is not a MainActivity.
                val activ = fragment.requireActivity() as MainActivity
                activ.getStartupViewModel().uiState.flow.collect(
                    SettingsCollector(fragment, 23)
                )
            }
            // Mode 1 repeats a mode-0 collector each time the view lifecycle reaches STARTED. Any
            // other mode only refreshes the view model's live data.
            1 -> fragment.viewLifecycleOwner.repeatOnState(
                LifecycleState.STARTED,
                FragmentCollector(fragment, 0)
            )
            else -> fragment.viewModel.refreshLiveData()
        }
    }
}
