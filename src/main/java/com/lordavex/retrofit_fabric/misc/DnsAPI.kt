/*
 * Resolves hostnames for OkHttp. For the configured host it can bypass system DNS and use one of
 * the host's forced IPv4 strings. If the configured host fails to resolve with
 * UnknownHostException or IllegalArgumentException, lookup falls back to a random address from
 * settings.urlIPs. Failures for any other hostname are rethrown.
 */
package com.lordavex.retrofit_fabric.misc

import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettings
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Random
import okhttp3.Dns

class DnsAPI(private val settings: RetrofitSettings) : Dns {

    /**
     * Fixed at construction; lookup reads this flag rather than re-checking forcedIps.
     */
    private val useForcedIps = settings.host.forcedIps.isNotEmpty()

    @Throws(UnknownHostException::class)
    private fun ipToInetAddress(ip: String, hostname: String): InetAddress {
        // Parse IPv4 address string to byte array
        val parts = ip.split(".")
        val bytes = parts.map { it.toInt().toByte() }.toByteArray()

        return InetAddress.getByAddress(hostname, bytes)
    }

    private fun optForcedInetAddress(): List<InetAddress> {
        val ips = settings.host.forcedIps
        if (ips.isEmpty()) {
            error("F ips cant be empty!")
        }
        val randomIP = ips.random()
        try {
            // The address is labelled with settings.host.url, whatever name lookup received; any
            // parse failure becomes UnknownHostException so the fallback in lookup can handle it.
            return listOf(ipToInetAddress(randomIP, settings.host.url))
        } catch (e: Exception) {
            throw UnknownHostException("Failed par p '$randomIP' \u2192 ${e.message}").apply { initCause(e) }
        }
    }

    private fun optInetAddress(): ArrayList<InetAddress> {
        val urlIPs = settings.urlIPs
        if (urlIPs.isEmpty()) {
            return arrayListOf()
        }
        return urlIPs[Random().nextInt(urlIPs.size)]
            .let { arrayListOf(it) }
    }


    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            if (useForcedIps) {
                optForcedInetAddress()
            } else {
                Dns.SYSTEM.lookup(hostname)
            }
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            if (hostname == settings.host.url) {
                optInetAddress()
            } else {
                throw e
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            if (hostname == settings.host.url) {
                optInetAddress()
            } else {
                throw e
            }
        }
    }
}
