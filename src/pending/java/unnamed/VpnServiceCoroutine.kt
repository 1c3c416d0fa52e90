/*
 * Runs one of three jobs chosen by variant. Variant 0 merges the stored connection state flow with
 * the status flow and feeds the combined values to a collector. Variant 1 starts a disconnect. Any
 * other value returns the first item from the host's result flow.
 */
package unnamed

import android.content.Intent

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class VpnServiceCoroutine(val host: ConnectResult, val variant: Byte) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> {
                // Combines both state flows and hands every combined value to the collector
                FlowMerger.collectCombined(
                    ConnectionUpdateCollector(host, 4),
                    DispatcherHolder.dispatcher,
                    MergeCollector(CombineTransform(3, null, 21), null, 4),
                    host.stateStore.connectionStateFlow,
                    host.statusFlow,
                )
            }

            1 -> {
                val logger = host.logger
                logger.log("disconnect_started")
                // The state is set to disconnecting before the intent is sent, so it stays set
                // even if starting the service fails.
                host.stateStore.updateConnectionState(ConnectionState3.disconnecting)
                val context = host.context
                try {
                    val i = Intent(context, VPNCommonService::class.java)
                    i.action = "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.DISCONNECT"
                    context.startService(i)
                } catch (t: Throwable) {
                    // A failure to start the service is only logged, and the call still returns
                    // Unit.
                    logger.logError("VPNCommonManager", "stop_service_error", t)
                }
            }

            else -> return host.resultFlow.first()
        }
        return Unit
    }
}
