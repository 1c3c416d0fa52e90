/*
 * Calls reconnect for index 0 and connect for any other index on the home fragment's viewModel,
 * passing the host activity each time.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment

class HomeVpnLambda(
    private val `$this_collectLatest`: HomeFragment,
    private val `$caseIndex`: Byte
) {
    suspend operator fun invoke() {
        val zhVar = this.`$this_collectLatest`.viewModel
        // requireActivity throws IllegalStateException when the fragment is detached, and the cast
        // throws if the host is not a MainActivity.
        val requireActivity = this.`$this_collectLatest`.requireActivity() as MainActivity
        if (this.`$caseIndex` == 0.toByte()) {
            zhVar.reconnect(requireActivity)
        } else {
            zhVar.connect(requireActivity)
        }
    }
}
