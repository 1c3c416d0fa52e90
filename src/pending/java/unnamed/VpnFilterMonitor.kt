/*
 * Forwards each value from a connection flow to the service's reporter, with kind choosing how the
 * value is cast and reported. Any other kind instead checks the app filter, and then either shuts
 * the service down or reconnects it.
 */
package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.flow.first

class VpnFilterMonitor(
    val service: VPNCommonService,
    val kind: Byte
) : FlowCollector3<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> service.reporter().reportState(value as ConnectionState2)
            1 -> service.reporter().reportTime(value as Long)
            2 -> {
                val snapshot = value as TransferSnapshot
                service.reporter().reportTraffic(snapshot.upload, snapshot.download)
            }

            3 -> service.reporter().statusText.post(value as String)
            4 -> {
                // A null quality clears the poor-connection flag; any other quality except
                // EXCELLENT sets it.
                val quality = value as ConnectionQuality?
                service.reporter().poorConnection.value =
                    quality != null && quality != ConnectionQuality.EXCELLENT
            }

            else -> monitorFilters()
        }
    }

    suspend fun monitorFilters() {
        val result = service.vpnFilters.observe().first()
        // A Failure from the filter source shuts the service down instead of reconnecting it.
        if (result is Failure) {
            service.logger().logEvent(service.tag, "reconnect_stopped_empty_app_filter", true)
            service.shutdown("empty_app_filter", false)
            return
        }
        service.reconnect("protocol_state_monitor", null)
    }
}
