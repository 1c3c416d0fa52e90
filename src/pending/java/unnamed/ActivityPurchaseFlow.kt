package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Shows the purchase dialog for the current connection state and then
// connects, unless the VPN is disconnected and no retry was registered.
// Any failure is ignored.
class ActivityPurchaseFlow(
	val connector: ConnectionManager,
	val activity: FragmentActivity,
    val showDialog            : DialogPresenter,
	val listener : PurchaseListener,
    val retryRegistered       : Boolean,
) {
    suspend fun run() {
        try {
            val vpnState = connector.state.connection.first()
            // True only for the disconnected state.
            val vpnBusy  = vpnState == VpnConnectionState.disconnected

            val selectedRunner   = PurchaseDialogTask(
                showDialog,
                null,
                listener,
                connector,
                activity,
                vpnBusy,
            )

            // The dialog task finishes here before the connect decision.
            withContext(WorkDispatchers.background, selectedRunner)

            // Connects when a retry was registered or the VPN is not disconnected.
            if (!retryRegistered && vpnBusy) return

            connector.connect(activity)
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
