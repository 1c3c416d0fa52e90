/*
 * Sends each distinct rejection reason once; repeats are dropped through the reported set.
 */
package com.solrivia.mobile.ads

class BridgeRejectReporter(
    private val send: (String) -> Unit = ::sendBridgeRejectEvent,
) {
    private val reported = mutableSetOf<String>()

    fun reject(reason: String) {
        if (!reported.add(reason)) return
        send(reason)
    }
}
