// Stand-in for the OpenVPN library's resource ids (de.ixvetix.openvpn.R), served by no registry:
// its strings stand as the app's strings of the same names.
package de.ixvetix.openvpn

object R {
    object string {
        @JvmField val no_error_found = com.lordavex.fast.simplevpnpro.R.string.no_error_found
        @JvmField val session_ipv4string = com.lordavex.fast.simplevpnpro.R.string.session_ipv4string
        @JvmField val session_ipv6string = com.lordavex.fast.simplevpnpro.R.string.session_ipv6string
        @JvmField val building_configration = com.lordavex.fast.simplevpnpro.R.string.building_configration
    }
}
