// Stand-in for the OpenVPN library's management interface (de.ixvetix.openvpn.core), served by no
// registry.
package de.ixvetix.openvpn.core

interface OpenVPNManagement {
    enum class pauseReason { noNetwork, userPause, screenOff }

    fun pause(reason: pauseReason)

    fun resume()

    fun stopVPN(replaceConnection: Boolean): Boolean
}
