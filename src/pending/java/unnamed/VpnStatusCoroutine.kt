/*
 * Waits on a V2rayServiceManager. Kind 0 returns the tun session's file descriptor, or null when
 * no session exists. Any other kind suspends until a core controller exists and is running.
 */
package unnamed

import libv2ray.CoreController

internal class VpnStatusCoroutine(private val service: V2rayServiceManager, private val kind: Byte) {

    suspend fun invokeSuspend(): Any? = when (kind) {
        0.toByte() -> awaitTunFd()
        else -> awaitRunning()
    }

    suspend fun awaitTunFd(): Int? {
        val session = service.tunSession ?: return null
        return session.awaitFileDescriptor()
    }

    // Polls until the core controller reports that it is running
    suspend fun awaitRunning(): Boolean {
        while (true) {
            val controller: CoreController? = service.coreController
            if (controller != null && controller.isRunning) return true
            // The loop can only exit by returning true, and it never returns false. Between
            // checks, jve.x is called with 100L.
            jve.x(100L)
        }
    }
}
