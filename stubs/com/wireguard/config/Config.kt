// Stand-in for the WireGuard library's config model (com.wireguard.config; the tunnel library is
// served by no registry), with the members ProtocolWG reads: interface, peers and the raw text it
// was read from. The fork's extra interface fields (junk packets, header types) are kept as given.
package com.wireguard.config

import com.wireguard.crypto.KeyPair
import java.net.InetAddress
import java.net.URI
import java.util.Optional
import java.util.regex.Pattern

class ParseException(message: String) : Exception(message)

class BadConfigException(cause: Throwable?) : Exception("bad config", cause)

class Attribute private constructor(val key: String, val value: String) {
    companion object {
        private val LINE_PATTERN = Pattern.compile("(\\w+)\\s*=\\s*([^\\s#][^#]*)")
        @JvmField
        val LIST_SEPARATOR: Pattern = Pattern.compile("\\s*,\\s*")

        @JvmStatic
        fun parse(line: CharSequence): Optional<Attribute> {
            val matcher = LINE_PATTERN.matcher(line)
            return if (matcher.matches()) Optional.of(Attribute(matcher.group(1)!!, matcher.group(2)!!.trim()))
            else Optional.empty()
        }
    }
}

class InetNetwork private constructor(val address: InetAddress, val mask: Int) {
    companion object {
        @JvmStatic
        @Throws(ParseException::class)
        fun parse(network: String): InetNetwork {
            val slash = network.lastIndexOf('/')
            val host = if (slash >= 0) network.substring(0, slash) else network
            val address = InetAddresses.parse(host)
            val max = if (address.address.size == 4) 32 else 128
            val mask = if (slash >= 0) network.substring(slash + 1).toIntOrNull()
                ?: throw ParseException("mask of $network") else max
            if (mask < 0 || mask > max) throw ParseException("mask of $network")
            return InetNetwork(address, mask)
        }
    }
}

object InetAddresses {
    private val NUMERIC = Pattern.compile("[0-9.]+|[0-9a-fA-F:]*:[0-9a-fA-F:.]*")

    /** Numeric addresses only, so nothing is looked up. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(address: String): InetAddress {
        if (address.isEmpty() || !NUMERIC.matcher(address).matches()) throw ParseException("address $address")
        return try {
            InetAddress.getByName(address)
        } catch (e: Exception) {
            throw ParseException("address $address")
        }
    }
}

class InetEndpoint private constructor(val host: String, val port: Int) {
    companion object {
        @JvmStatic
        @Throws(ParseException::class)
        fun parse(endpoint: String): InetEndpoint {
            val uri = try {
                URI("wg://$endpoint")
            } catch (e: Exception) {
                throw ParseException("endpoint $endpoint")
            }
            if (uri.host == null || uri.port < 0) throw ParseException("endpoint $endpoint")
            return InetEndpoint(uri.host.trim('[', ']'), uri.port)
        }
    }
}

class Peer private constructor(val endpoint: Optional<InetEndpoint>, val allowedIps: Set<InetNetwork>) {
    companion object {
        @JvmStatic
        @Throws(BadConfigException::class)
        fun parse(lines: Iterable<CharSequence>): Peer {
            var endpoint = Optional.empty<InetEndpoint>()
            val allowedIps = LinkedHashSet<InetNetwork>()
            for (line in lines) {
                val attribute = Attribute.parse(line).orElseThrow { BadConfigException(null) }
                try {
                    // Only endpoint and allowedips are read here and every other key, publickey
                    // included, is skipped, so a peer with no public key or with an unknown key
                    // still parses; the WireGuard library throws BadConfigException in both cases.
                    when (attribute.key.lowercase()) {
                        "endpoint" -> endpoint = Optional.of(InetEndpoint.parse(attribute.value))
                        "allowedips" -> Attribute.LIST_SEPARATOR.split(attribute.value)
                            .forEach { allowedIps += InetNetwork.parse(it) }
                    }
                } catch (e: ParseException) {
                    throw BadConfigException(e)
                }
            }
            return Peer(endpoint, allowedIps)
        }
    }
}

class Interface private constructor(builder: Builder) {
    val addresses: Set<InetNetwork> = LinkedHashSet(builder.addresses)
    val dnsServers: Set<InetAddress> = LinkedHashSet(builder.dnsServers)
    /**
     * Both application lists may be filled at once here, while the WireGuard library rejects an
     * interface that has both included and excluded applications with BadConfigException.
     */
    val excludedApplications: MutableSet<String> = LinkedHashSet(builder.excludedApplications)
    val includedApplications: MutableSet<String> = LinkedHashSet(builder.includedApplications)
    /**
     * A builder with no key pair fails here with a NullPointerException, unlike the WireGuard
     * library, whose build() throws BadConfigException for the missing private key.
     */
    val keyPair: KeyPair = builder.keyPair!!
    val listenPort: Optional<Int> = builder.listenPort
    val mtu: Optional<Int> = builder.mtu

    class Builder {
        val addresses: MutableSet<InetNetwork> = LinkedHashSet()
        val dnsServers: MutableSet<InetAddress> = LinkedHashSet()
        val excludedApplications: MutableSet<String> = LinkedHashSet()
        val includedApplications: MutableSet<String> = LinkedHashSet()
        var keyPair: KeyPair? = null
        var noiseConstruction: Optional<String> = Optional.empty()
        var wgIdentifier: Optional<String> = Optional.empty()
        var wgLabelMac1: Optional<String> = Optional.empty()
        var wgLabelCookie: Optional<String> = Optional.empty()
        var messageInitiationType: Optional<String> = Optional.empty()
        var messageResponseType: Optional<String> = Optional.empty()
        var messageCookieReplyType: Optional<String> = Optional.empty()
        var messageTransportType: Optional<String> = Optional.empty()
        var messageBeforeAddedRand: Optional<String> = Optional.empty()
        var messageAfterAddedRand: Optional<String> = Optional.empty()
        var junkPacketCount: Optional<Int> = Optional.empty()
        var junkPacketMinSize: Optional<Int> = Optional.empty()
        var junkPacketMaxSize: Optional<Int> = Optional.empty()
        var initPacketJunkSize: Optional<Int> = Optional.empty()
        var responsePacketJunkSize: Optional<Int> = Optional.empty()
        var initPacketMagicHeader: Optional<Long> = Optional.empty()
        var responsePacketMagicHeader: Optional<Long> = Optional.empty()
        var underloadPacketMagicHeader: Optional<Long> = Optional.empty()
        var transportPacketMagicHeader: Optional<Long> = Optional.empty()
        var randCountByte: Optional<Int> = Optional.empty()
        var randMax: Optional<Int> = Optional.empty()
        var noiseRandBytes: Optional<String> = Optional.empty()
        var listenPort: Optional<Int> = Optional.empty()
        var mtu: Optional<Int> = Optional.empty()

        fun build(): Interface = Interface(this)
    }
}

class Config private constructor(val `interface`: Interface, val peers: List<Peer>) {
    /** The text the config was read from, comments included. */
    var rawText: String = ""

    class Builder {
        private var iface: Interface? = null
        private val peers = ArrayList<Peer>()

        @Throws(BadConfigException::class)
        fun parsePeer(lines: Iterable<CharSequence>): Builder = apply { peers += Peer.parse(lines) }

        fun setInterface(value: Interface): Builder = apply { iface = value }

        fun build(): Config = Config(iface ?: throw IllegalArgumentException("no interface"), ArrayList(peers))
    }

    companion object {
        /**
         * The engine's unwrapping of a config sent in its protected form is not reproduced: the
         * stand-in takes the text as it comes.
         */
        @JvmStatic
        fun unwrap(text: String, keyB64: String, key: ByteArray): String = text
    }
}
