/*
 * Answers a raw DNS query message with a raw response. The payload is parsed, and anything but a
 * standard query (opcode 0) is rejected. The first question's type then picks the path: A and AAAA
 * questions are resolved through the supplied queryHost lookup, and each matching address becomes
 * an answer record, while PTR questions get a reverse lookup of the address encoded in the name.
 * Parse errors surface as UnsupportedOperationException, and unsupported opcodes, types or
 * addresses are reported to the failure helpers and yield null.
 */
package unnamed

import android.net.Network
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xbill.DNS.NameTooLongException
import org.xbill.DNS.RelativeNameException

object DnsAddressResolver : ApiLevelHandler() {
    // Context for the blocking reverse lookups of PTR queries
    private val resolverLazy = lazy(LazyThreadSafetyMode.NONE) { Dispatchers.IO }

    /**
     * Passes true for ipv6Prior, so a PTR question reaching this entry point throws IOException
     * instead of being reverse-resolved, while A and AAAA names are looked up on the given
     * network.
     */
    override suspend fun resolve(network: Network, payload: ByteArray): ByteArray? =
        resolveQuery(payload, true) { name -> network.getAllByName(name) }

    suspend fun resolveQuery(
        payload: ByteArray,
        ipv6Prior: Boolean,
        queryHost: suspend (name: String) -> Array<out InetAddress>
    ): ByteArray? {
        var message: MessageBuilder
        try {
            message = MessageBuilder(payload)
        } catch (e: IOException) {
            throw UnsupportedOperationException(e)
        }

        // The opcode sits in bits 11 to 14 of the header flags, so shifting by 11 and masking with
        // 0xF isolates it; for example, flags 0x0100 give opcode 0.
        val opcode = message.header.flags shr 11 and 0xF
        if (opcode != 0) {
            OperationFailures.fail("Unsupported opcode $opcode")
            return null
        }

        // Only the first entry of section 0, the question section, is read; if it is missing,
        // qType is null and the query falls to the unsupported-type branch.
        val question = message.sections[0]?.getOrNull(0) as DnsRecord?
        val qType = question?.type?.code
        val v6 = when (qType) {
            1 -> false
            28 -> true
            12 -> {
                if (ipv6Prior) throw IOException(UnsupportedOperationException("Network unspecified"))
                val ptr = question!!.name

                val address = try {
                    ReverseNames.toAddress(ptr)
                } catch (e: IOException) {
                    throw UnsupportedOperationException(e)
                }

                // canonicalHostName blocks on a reverse lookup, so it runs on the IO dispatcher.
                // When no name is found it returns the literal address, which the next comparison
                // treats as no answer, leaving the response with no answer records.
                val domain = withContext(resolverLazy.value) { address.canonicalHostName }

                var target: DnsName? = null
                if (domain != address.hostAddress) {
                    target = DnsName.fromString("$domain.")
                }
                val result = ResponseFactory.fromQuery(message)
                if (target != null) {
                    val ptrReply: TargetNameRecord = PointerRecord(ptr, 12)
                    if (!target.isAbsolute()) {
                        throw RelativeNameException("'$target' on field target is not an absolute name")
                    }
                    ptrReply.target = target
                    result.addRecord(ptrReply, 1)
                }
                return result.toByteArray()
            }

            else -> {
                QueryFailures.failFor(qType, "Unsupported query type ")
                return null
            }
        }

        val name = question!!.name

        // Lower-case the queried name before it is looked up
        var queryName = name
        // The name is copied and lowered only if some byte changes under the lowercase table, and
        // names already in lower case are used as they are. Answer records below are still built
        // from the original name, so they echo the question's case.
        val lowercase = DnsName.lowercase
        for (b in queryName.bytes) {
            if (lowercase[b.toInt() and 0xff] != b) {
                val lowered = DnsName()
                try {
                    lowered.append(queryName.bytes, queryName.offset(0), queryName.labelCount)
                } catch (e: NameTooLongException) {
                    // a copy of a valid name cannot be too long
                }
                val bytes = lowered.bytes
                for (i in bytes.indices) {
                    bytes[i] = lowercase[bytes[i].toInt() and 0xff]
                }
                queryName = lowered
                break
            }
        }
        val asciiName = queryName.toText(true)

        val host = asciiName
        val response = ResponseFactory.fromQuery(message)
        // Results of the other address family are dropped, so an AAAA question with only IPv4
        // results yields a response with no answer records.
        var addresses = queryHost(host).filter { if (v6) it is Inet6Address else it is Inet4Address }

        for (address in addresses) {
            val record: DnsRecord = when (address) {
                is Inet4Address -> {
                    val aRecord = Ipv4Record(name, 1)
                    if (AddressFamilies.familyOf(address) != 1) {
                        ArgumentFailures.fail("invalid IPv4 address")
                        return null
                    }
                    aRecord.addressValue = Ipv4Record.fromBytes(address.address)
                    aRecord
                }

                is Inet6Address -> {
                    val aaaaRecord = Ipv6Record(name, 28)
                    if (AddressFamilies.familyOf(address) != 1 && AddressFamilies.familyOf(address) != 2) {
                        ArgumentFailures.fail("invalid IPv4/IPv6 address")
                        return null
                    }
                    aaaaRecord.addressBytes = address.address
                    aaaaRecord
                }

                else -> {
                    ValueFailures.failFor(address, "Unsupported address ")
                    return null
                }
            }
            response.addRecord(record, 1)
        }

        return response.toByteArray()
    }
}
