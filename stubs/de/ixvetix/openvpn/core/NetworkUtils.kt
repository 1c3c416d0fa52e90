// Stand-in for the OpenVPN library's local network lookup (de.ixvetix.openvpn.core), served by no
// registry: the device's own networks are the host's; none are reported.
package de.ixvetix.openvpn.core

import android.content.Context
import java.util.Vector

object NetworkUtils {
    @JvmStatic
    fun getLocalNetworks(context: Context, ipv6: Boolean): Vector<String> = Vector()
}
