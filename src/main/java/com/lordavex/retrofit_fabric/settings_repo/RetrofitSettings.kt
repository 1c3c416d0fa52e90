/*
 * Holds the network configuration for the Retrofit stack: the host, fallback addresses, a flag,
 * and certificate texts. The certificate texts are parsed on demand into OkHttp
 * HandshakeCertificates that trust the parsed certificates.
 */
package com.lordavex.retrofit_fabric.settings_repo

import com.lordavex.api_url.Host
import java.io.StringBufferInputStream
import java.net.InetAddress
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import okhttp3.tls.HandshakeCertificates

data class RetrofitSettings(
    val host: Host,
    val certificatesText: List<String>,
    val urlIPs: List<InetAddress>,
    val useRl: Boolean
) {

    /**
     * Computed on first access and then cached; it is null when no text parses, so callers must
     * handle the case with no custom trust set.
     */
    val certificates by lazy {
        createCertificates()
    }

    @Suppress("DEPRECATION")
    private fun createCertificates(): HandshakeCertificates? {
        return certificatesText
            .filterNot { it.isBlank() }
            .mapNotNull { cert ->
                runCatching<X509Certificate> {
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val inputStream = StringBufferInputStream(cert.trimIndent())
                    return@runCatching certificateFactory.generateCertificate(inputStream)
                            as X509Certificate
                }.getOrNull()
            }
            .takeIf { it.isNotEmpty() }
            ?.let { certificates ->
                val certificatesBuilder = HandshakeCertificates.Builder()
                for (cert in certificates) {
                    certificatesBuilder
                        .addTrustedCertificate(cert)
                }

                return certificatesBuilder.build()
            }
    }
}
