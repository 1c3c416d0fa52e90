// Stand-in for the OpenVPN library's IPv4 network value (de.ixvetix.openvpn.core.CIDRIP), served
// by no registry: address and prefix length, with the masks the service computes.
package de.ixvetix.openvpn.core

class CIDRIP {
    @JvmField
    var mIp: String
    @JvmField
    var len: Int

    constructor(ip: String?, mask: String) {
        mIp = ip ?: "0.0.0.0"
        len = calculateLenFromMask(getInt(mask))
    }

    constructor(address: String?, prefixLength: Int) {
        mIp = address ?: "0.0.0.0"
        len = prefixLength
    }

    fun getInt(): Long = getInt(mIp)

    /** Clears the host bits; true when any were set. */
    fun normalise(): Boolean {
        val ip = getInt()
        val newIp = ip and (0xffffffffL shl (32 - len))
        if (newIp == ip) return false
        mIp = String.format("%d.%d.%d.%d", (newIp shr 24) and 0xff, (newIp shr 16) and 0xff, (newIp shr 8) and 0xff, newIp and 0xff)
        return true
    }

    override fun toString(): String = "$mIp/$len"

    companion object {
        @JvmStatic
        fun getInt(ipaddr: String): Long {
            val parts = ipaddr.split(".")
            var result = 0L
            for (i in 0 until 4) result = (result shl 8) or (parts.getOrNull(i)?.toLongOrNull() ?: 0L)
            return result
        }

        private fun calculateLenFromMask(mask: Long): Int {
            var m = mask and 0xffffffffL
            var len = 32
            while (len > 0 && (m and 1L) == 0L) {
                len--
                m = m shr 1
            }
            return len
        }
    }
}
