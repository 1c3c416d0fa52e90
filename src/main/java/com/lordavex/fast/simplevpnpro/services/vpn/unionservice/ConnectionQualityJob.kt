/*
 * Restarts the quality check whenever the current protocol changes. transformLatest drops the old
 * protocol's stream, distinctUntilChanged skips repeated snapshots, and collectLatest cancels a
 * running check when a new snapshot arrives.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class ConnectionQualityJob(
    private val service: VPNCommonService,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        service.currentProtocol
            .transformLatest { protocol ->
                transformProtocol(protocol)
            }
            .distinctUntilChanged()
            .collectLatest(ConnectionQualityCheck(service)::invoke)
    }
}
