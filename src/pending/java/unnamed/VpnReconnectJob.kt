package unnamed

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

// Loads the requested items, retrying without a limit, hands them to the
// controller's repository and then stores the new selection state.
// Any failure is ignored.
class ItemsRefreshJob(
    val interval  : Long,
    val owner     : ItemsController,
    val force     : Boolean,
    val source    : ItemSource,
    val selection : List<*>,
    val enabled   : Boolean,
    val requested : List<*>,
) {
    suspend fun run() {
        try {
            // Each failed load waits interval before the next try, and the loop only ends on
            // success or cancellation.
            val items = Retries.retry(Int.MAX_VALUE, interval, ItemsLoader(null, owner, requested))
            // The controller's fields below change only after this update returns, so a failed
            // update leaves them as they were.
            owner.repository.update(items, force)
            owner.source    = source
            owner.selection = selection
            owner.enabled   = enabled
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}

// Restarts the VPN connection for the given reason, unless the service is
// shutting down or the current state no longer calls for a reconnect.
// A null autoStart skips the state checks and always reconnects.
class VpnReconnectJob(
    val service   : VPNCommonService,
    val reason    : String,
    val autoStart : Boolean?,
) {
    suspend fun run() {
        // keep at least one second between the last start and a reconnect
        val now     = System.currentTimeMillis()
        // Example: started 300 ms ago waits 700 ms; 1000 ms or more waits nothing.
        val elapsed = now - service.lastStartTime
        if (elapsed < 1000L) {
            delay(1000L - elapsed)
        }

        // These checks run after the wait, so a shutdown during it is still honoured.
        if (service.isDestroyed) return

        if (service.isStopping) return

        if (service.shouldSkip("reconnect_before_start_$reason", true)) return

        if (autoStart != null) {
            // the service must still be in the expected state
            val connectionState = service.activeState.value.first()
            val connection = service.activeConnection.value
            // A missing connection or a state other than autoStart cancels the reconnect.
            if (connection == null || connectionState != autoStart) return

            // the whitelist policy decides whether a reconnect is allowed
            if (!service.whitelistConnectionPolicy.allowsReconnect(
                    connectionState,
                    connection.isWhitelisted,
                    service.vConfigRepository.config.first().whitelist
                )
            ) return
        }

        // Counted only once every check has passed.
        service.reconnectCount++

        // stop the running connection and wait until it is down
        service.stop("reconnect_$reason", true)
        // Joined so the new start never overlaps the stop.
        service.stopTask.job.join()

        // start it again and wait for the start to finish
        service.start("reconnect_$reason")
        service.startJob.value.join()
    }
}
