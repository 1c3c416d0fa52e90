// Stand-in for the OpenVPN library's profile store (de.ixvetix.openvpn.core.ProfileManager),
// served by no registry: keeps the temporary profile in memory.
package de.ixvetix.openvpn.core

import android.content.Context
import de.ixvetix.openvpn.VpnProfile

object ProfileManager {
    @Volatile
    private var temporaryProfile: VpnProfile? = null

    @JvmStatic
    fun setTemporaryProfile(context: Context?, profile: VpnProfile) {
        temporaryProfile = profile
    }

    @JvmStatic
    fun getTemporaryProfile(): VpnProfile? = temporaryProfile
}
