// Stand-in for the OpenVPN library's log levels (de.ixvetix.openvpn.core.VpnStatus), served by no
// registry.
package de.ixvetix.openvpn.core

object VpnStatus {
    enum class LogLevel { INFO, ERROR, WARNING, VERBOSE, DEBUG }
}
