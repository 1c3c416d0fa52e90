/*
 * Runs a connectivity check for a ConnectivityMode, built from the first value read from
 * dispatchers.settings. It can also run a CheckRequest under a timeout that turns a missing result
 * into false.
 */
package com.lordavex.direct_checker

import android.net.Network
import unnamed.AppConfigHelper
import unnamed.CheckRequest
import unnamed.Checks
import unnamed.ConnectivityMode
import unnamed.Delay3
import unnamed.Dispatcher2
import unnamed.DistinctKey
import unnamed.FlowReader
import unnamed.Logger6

@Suppress("PrivatePropertyName")
class DirectChecker(
    private val context: AppConfigHelper,
    private val logService: Logger6,
    private val dispatchers: DistinctKey,
    private val networkRepository: Dispatcher2
) {

    /**
     * upstream defaults to null, which checkOnNetwork treats the same as false. No network is
     * passed, so the check is built with a null network.
     */
    suspend fun check(key : ConnectivityMode, upstream: Boolean? = null) = checkOnNetwork(key, upstream = upstream).resolveState()

    /**
     * Only an explicit true makes isUpstream true. The settings value is read once per call, so a
     * later change to settings affects only the next check.
     */
    private suspend fun checkOnNetwork(
        key : ConnectivityMode,
        upstream: Boolean? = null,
        network: Network? = null
    ) = FlowReader.awaitFirst(dispatchers.settings).let { settings ->
        val isUpstream = upstream == true
        Checks.runInScope {
            settings.createCheck(key, isUpstream, network, logService)
        }
    }

    private val globalModes = listOf(
        ConnectivityMode.Global,
        ConnectivityMode.Both,
        ConnectivityMode.Any
    )

    private val whitelistModes = listOf(
        ConnectivityMode.Whitelist,
        ConnectivityMode.Both,
        ConnectivityMode.Any
    )

    suspend fun checkWithTimeout(request: CheckRequest): Boolean {
        // A timed-out check yields null and counts as failed
        return Delay3.runWithTimeout(request.timeoutMillis) {
            // this@DirectChecker hands the request the outer checker, not the receiver of the
            // timeout block.
            request.runWith(this@DirectChecker)
        }
                ?: false
    }
}
