/*
 * Holds two service actions. One starts the traffic, rx-total and network-loss monitors in a given
 * scope. The other starts or cancels a ReconnectLoop job kept in a shared Ref.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.cancelAndJoinIfActive
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts the reconnect loop while connected and stops it once the connection is gone.
internal class ReconnectIfNeedJobAction(
    private val job: Ref.ObjectRef<Job?>?,
    private val scope: CoroutineScope?,
    private val service: XRayService,
) {
    /**
     * Leaves job and scope null, so only the scope overload works on an instance built this way.
     */
    constructor(service: XRayService) : this(null, null, service)

    operator fun invoke(scope: CoroutineScope) {
        service.launchMonitorTraffic(scope)
        service.launchMonitorRxTotal(scope)
        service.launchReconnectWhenNetworkUnavailable(scope)
    }

    /**
     * Needs non-null job and scope from the primary constructor. A true call stores the new job in
     * the shared Ref so that a later false call can reach it.
     */
    suspend operator fun invoke(isConnect: Boolean) {
        if (isConnect) {
            job!!.element = scope!!.launch {
                ReconnectLoop(service)()
            }
        } else {
            job!!.element.cancelAndJoinIfActive()
        }
    }
}
