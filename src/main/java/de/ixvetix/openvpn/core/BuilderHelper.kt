/*
 * Creates a VpnService.Builder tied to the given service, since Builder is an inner class of
 * VpnService.
 */
package de.ixvetix.openvpn.core

import android.net.VpnService

class BuilderHelper {
    fun Builder(context: VpnService): VpnService.Builder {
        return context.Builder()
    }
}
