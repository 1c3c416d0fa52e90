/*
 * Groups a base URL, optional OkHttp handshake certificates, a list of IP addresses and a flag
 * into one immutable value.
 */
package com.lordavex.fast.simplevpnpro.services

import java.net.InetAddress
import okhttp3.tls.HandshakeCertificates

data class RetrofitSettings(
    val baseUrl: String,
    val certificates: HandshakeCertificates?,
    val urlIPs: List<InetAddress>,
    val useRl: Boolean
)
