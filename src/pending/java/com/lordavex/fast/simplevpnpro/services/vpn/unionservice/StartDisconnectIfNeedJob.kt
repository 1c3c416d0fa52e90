/*
 * Runs the premium and location watchers concurrently in one scope, with location timers as
 * children of the watcher's own coroutine.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun VPNCommonService.startDisconnectIfNeedJob(scope: CoroutineScope) {
    scope.launch { watchPremiumDisconnect() }
    scope.launch { watchCurrentLocation(this) }
}
