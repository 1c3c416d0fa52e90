/*
 * Coroutine body with two modes picked by the constructor: mode 0 waits one frame and rescrolls a
 * list to its current index, while mode 1 handles a quick settings tile click by logging it,
 * checking premium status and then toggling the VPN.
 */
package unnamed

import android.net.VpnService
import com.lordavex.qstile.VpnQsTileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal class VpnTileClickJob private constructor(
    private val mode: Byte,
    private val enabled: Boolean,
    private val param: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(enabled: Boolean, listState: ListScrollState) : this(0, enabled, listState)

    constructor(service: VpnQsTileService) : this(1, false, service)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0.toByte()) {
            if (!enabled) return
            // When enabled, waits for the next frame before scrolling.
            FrameClocks.of(coroutineContext).withFrame(FrameAction(27))
            val listState = param as ListScrollState
            val index = listState.position.currentIndex()
            ListScrollState.scrollTo(listState, index)
            return
        }

        val self = param as VpnQsTileService

        // log click
        val logService = self.logService
        logService.logEvent(self.logTag, "tile_clicked", true)

        // check premium
        val premiumStatus = self.premiumStatus
        // first suspends until the premium flow emits.
        val allowed: Boolean = premiumStatus.isPremium.first()
        if (!allowed) {
            // Non-premium users are handed to TileMainThreadJob mode 0 on the main thread, and the
            // VPN is left untouched.
            withContext(Dispatchers.Main, TileMainThreadJob(self, null, 0))
            return
        }

        val vpnService = self.vpnService
        val state = vpnService.controller.connectionState.first() as ConnectionState3

        // Any state other than active, disconnected or error leaves the click without effect.
        when {
            state.isActive() -> {
                vpnService.disconnect()
            }
            state == ConnectionState3.disconnected || state == ConnectionState3.error -> {
                // the VPN permission has not been granted yet
                if (VpnService.prepare(self.applicationContext) != null) {
                    withContext(Dispatchers.Main, TileMainThreadJob(self, null, 1))
                } else {
                    vpnService.connect(null)
                }
            }
        }
    }
}
