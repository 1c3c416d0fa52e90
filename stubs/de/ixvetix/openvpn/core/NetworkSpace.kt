// Stand-in for the OpenVPN library's route set (de.ixvetix.openvpn.core.NetworkSpace), served by
// no registry: keeps the routes that are in and out of the tunnel, without splitting overlaps.
package de.ixvetix.openvpn.core

import java.math.BigInteger
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Keeps added routes with their prefix lengths and included flags in order; the getters just
 * filter them by that flag.
 */
class NetworkSpace {

    class IpAddress private constructor(
        private val address: BigInteger,
        @JvmField val networkMask: Int,
        @JvmField val included: Boolean,
        private val isV4: Boolean,
    ) {
        constructor(ip: CIDRIP, include: Boolean) : this(BigInteger.valueOf(ip.getInt()), ip.len, include, true)

        constructor(address: Inet6Address, mask: Int, include: Boolean) :
            this(BigInteger(1, address.address), mask, include, false)

        private val bits get() = if (isV4) 32 else 128

        private fun first(): BigInteger = address.shiftRight(bits - networkMask).shiftLeft(bits - networkMask)

        private fun last(): BigInteger = first().add(BigInteger.ONE.shiftLeft(bits - networkMask)).subtract(BigInteger.ONE)

        fun containsNet(network: IpAddress): Boolean =
            isV4 == network.isV4 && first() <= network.first() && last() >= network.last()

        fun getIPv4Address(): String {
            val v = address.toLong()
            return String.format("%d.%d.%d.%d", (v shr 24) and 0xff, (v shr 16) and 0xff, (v shr 8) and 0xff, v and 0xff)
        }

        fun getIPv6Address(): String {
            val bytes = address.toByteArray().takeLast(16).toByteArray()
            return InetAddress.getByAddress(ByteArray(16 - bytes.size) + bytes).hostAddress!!
        }

        override fun toString(): String = (if (isV4) getIPv4Address() else getIPv6Address()) + "/" + networkMask
    }

    private val addresses = ArrayList<IpAddress>()

    fun addIP(route: CIDRIP?, include: Boolean) {
        if (route != null) addresses += IpAddress(route, include)
    }

    fun addIPv6(address: Inet6Address, mask: Int, included: Boolean) {
        addresses += IpAddress(address, mask, included)
    }

    fun clear() = addresses.clear()

    fun getNetworks(included: Boolean): Collection<IpAddress> = addresses.filter { it.included == included }

    /**
     * The library subtracts excluded networks from the included ones here; this stub returns the
     * included entries whole.
     */
    fun getPositiveIPList(): MutableList<IpAddress> = addresses.filter { it.included }.toMutableList()
}
