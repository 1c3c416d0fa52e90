// Stand-in for the OpenVPN library's remote entry (de.ixvetix.openvpn.core.Connection), served by
// no registry: server name and port, cloneable.
package de.ixvetix.openvpn.core

class Connection : Cloneable {
    @JvmField
    var mServerName: String = "openvpn.example.com"
    @JvmField
    var mServerPort: String = "1194"
    @JvmField
    var mUseUdp: Boolean = true

    public override fun clone(): Any = super.clone()
}
