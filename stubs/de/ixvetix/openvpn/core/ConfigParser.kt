// Stand-in for the OpenVPN library's config reader (de.ixvetix.openvpn.core.ConfigParser), served
// by no registry. It reads the "remote" lines of a config taken as sent (the engine's unwrapping of
// a protected config is not reproduced) into a profile.
package de.ixvetix.openvpn.core

import de.ixvetix.openvpn.VpnProfile

class ConfigParser {
    class ConfigParseError(message: String) : Exception(message)

    private val remotes = ArrayList<Connection>()

    @Throws(ConfigParseError::class)
    fun parseConfig(config: String, keyB64: String, key: ByteArray) {
        for (line in config.lineSequence().map { it.trim() }) {
            val parts = line.split(Regex("\\s+"))
            if (parts.firstOrNull() == "remote" && parts.size >= 2) {
                remotes += Connection().apply {
                    mServerName = parts[1]
                    if (parts.size >= 3) mServerPort = parts[2]
                    if (parts.size >= 4) mUseUdp = parts[3] != "tcp"
                }
            }
        }
        if (remotes.isEmpty()) throw ConfigParseError("no remote in config")
    }

    fun convertProfile(): VpnProfile = VpnProfile("converted").apply {
        mConnections = remotes.toTypedArray()
        mServerPort = remotes.first().mServerPort
    }
}
