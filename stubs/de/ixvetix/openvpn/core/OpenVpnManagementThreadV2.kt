// Stand-in for the OpenVPN engine's management socket (de.ixvetix.openvpn.core), served by no
// registry: stop, pause and resume reach the running stand-in engine thread directly.
package de.ixvetix.openvpn.core

import android.content.Context
import de.ixvetix.openvpn.VpnProfile

class OpenVpnManagementThreadV2(
    @Suppress("unused") private val profile: VpnProfile?,
    @Suppress("unused") private val service: OpenVPNServiceV2,
) : Runnable, OpenVPNManagement {

    fun openManagementInterface(context: Context): Boolean = true

    override fun run() = Unit

    override fun pause(reason: OpenVPNManagement.pauseReason) {
        OpenVPNThreadV2.current?.paused = true
    }

    override fun resume() {
        OpenVPNThreadV2.current?.paused = false
    }

    override fun stopVPN(replaceConnection: Boolean): Boolean {
        val engine = OpenVPNThreadV2.current ?: return false
        if (replaceConnection) engine.setReplaceConnection()
        engine.stop()
        return true
    }
}
