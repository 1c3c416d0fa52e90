package com.lordavex.qstile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs while the tile is listening: every VPN state is shown on the tile (on the main thread,
 * where the tile may be touched).
 */
class TileStateTask(private val service: VpnQsTileService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.vpnService.state.collect { state ->
            withContext(Dispatchers.Main) { service.updateTileState(state, false) }
        }
    }
}
