// Stand-in for the OpenVPN library's profile (de.ixvetix.openvpn.VpnProfile), served by no
// registry, with the members the app reads and writes. The engine's config file is the device
// host's concern: writeConfigFile writes the remotes only.
package de.ixvetix.openvpn

import android.content.Context
import de.ixvetix.openvpn.core.Connection
import java.io.File
import java.util.HashSet
import java.util.UUID

class VpnProfile(@JvmField var mName: String) {
    @JvmField
    var mConnections: Array<Connection> = arrayOf(Connection())
    @JvmField
    var mServerPort: String = "1194"
    @JvmField
    var mAllowLocalLAN: Boolean = false
    @JvmField
    var mBlockUnusedAddressFamilies: Boolean = true
    @JvmField
    var mAllowAppVpnBypass: Boolean = false
    @JvmField
    var mAllowedAppsVpn: HashSet<String> = HashSet()
    @JvmField
    var mAllowedAppsVpnAreDisallowed: Boolean = true
    @JvmField
    var mUsername: String? = null
    @JvmField
    var mPassword: String? = null
    val uuid: UUID = UUID.randomUUID()

    /** R.string.no_error_found, or 0 when the profile has no remote. */
    fun checkProfile(context: Context?): Int =
        if (mConnections.isEmpty()) 0 else R.string.no_error_found

    /** Null when no user input is needed (no username or password missing). */
    fun needUserPWInput(transientCertOrPCKS12PW: String?, mTransientAuthPW: String?): Int? = null

    fun writeConfigFile(context: Context) {
        File(context.cacheDir, "android.conf").writeText(
            mConnections.joinToString("\n") { "remote ${it.mServerName} ${it.mServerPort}" }
        )
    }

    companion object {
        @JvmStatic
        fun doUseOpenVPN3(context: Context?): Boolean = false
    }
}
