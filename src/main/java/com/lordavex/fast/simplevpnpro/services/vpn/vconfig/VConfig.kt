/*
 * Holds connection, traffic-monitoring and IP-check settings as one immutable value, and pulls PEM
 * certificate blocks out of a raw text field. Each block is unescaped so literal backslash-n
 * sequences become real line breaks.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.vconfig

import java.util.regex.Matcher
import java.util.regex.Pattern

data class VConfig(
    val vpnCertificate: String,

    val ssVpnCertificatesRow: String,

    val defaultConnectionDurationMinutes: Int,

    val configTextTimeoutInMinutes: Int,

    val maxRetryCountForCashedConf: Int,

    val ipCheckTimeoutSec: Int,

    val ipFirstCheckTimeoutSec: Int,

    val hsTimeoutSec: Int,

    val xrFirstTrafficTimeoutSec: Int,

    val useIpCheckBefore: Boolean,

    val useIpCheckAfter: Boolean,

    val disableXrIpCheckSam89: Boolean,

    val xrMonitorTrafficTimeoutSec: Int,

    val wgMonitorTrafficTimeoutSec: Int,

    val xrIpCheckTimeoutSec: Int,

    val xrIpAtt: Int,

    val xrIpCheckRandomizeInterval: Boolean,

    val useThrottlingD: Boolean,

    val useThrottlingDOnStart: Boolean,

    val ignoreXIpMismatch: Boolean,
) {

    /**
     * This is recomputed on every read. runCatching turns any parsing failure into an empty list
     * rather than a thrown exception.
     */
    val sSConfigsList: List<String> get() = runCatching { getCertificatesInsideTag(ssVpnCertificatesRow) }.getOrNull() ?: emptyList()

    private fun getCertificatesInsideTag(input: String): List<String> {
        val patternString = "(-----BEGIN CERTIFICATE-----.+?-----END CERTIFICATE-----)"
        // DOTALL lets "." cross line breaks. The reluctant ".+?" stops at the nearest END marker,
        // so two certificates in one string give two entries.
        val pattern: Pattern = Pattern.compile(patternString, Pattern.DOTALL)
        val matcher: Matcher = pattern.matcher(input)

        val certificatesList: MutableList<String> = mutableListOf()

        while (matcher.find()) {
            val extractedText = matcher.group(1)
            if (extractedText != null) {
                val trimmedText: String = extractedText.trim()
                // Turn escaped "\n" sequences into real line breaks
                certificatesList.add(Regex("\\\\n").replace(trimmedText, "\n"))
            }
        }
        // Input with no BEGIN/END pair returns an empty list.
        return certificatesList
    }
}
