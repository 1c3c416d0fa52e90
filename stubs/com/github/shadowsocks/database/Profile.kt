// Stand-in for the shadowsocks-android profile (com.github.shadowsocks.database.Profile), served by
// no registry: the server entry and its per-app routing (bypass list or proxied apps, one package
// per line in individual). findAllUrls reads the ss:// links of a text (SIP002, and the older form
// with the whole entry in base64).
package com.github.shadowsocks.database

import android.net.Uri
import android.util.Base64

class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-cfb",
    var remoteDns: String = "dns.google",
    var proxyApps: Boolean = false,
    var bypass: Boolean = false,
    var individual: String = "",
    var userOrder: Long = 0,
) {
    /** The core's bookkeeping before a profile is stored; the stand-in keeps no derived fields. */
    fun prepare() {}

    companion object {
        private val pattern = Regex("ss://[^\\s\"'<>]+", RegexOption.IGNORE_CASE)
        private val legacy = Regex("^(.+?):(.*)@(.+?):(\\d+)$")

        private fun decodeBase64(text: String): String? = runCatching {
            String(Base64.decode(text, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE))
        }.getOrNull()

        private fun parse(link: String): Profile? = runCatching {
            val uri = Uri.parse(link)
            val tag = uri.fragment
            val userInfo = uri.encodedUserInfo
            if (userInfo != null && uri.host != null) {
                val plain = if (userInfo.contains(':')) Uri.decode(userInfo) else decodeBase64(userInfo) ?: return null
                val split = plain.indexOf(':')
                if (split < 0 || uri.port <= 0) return null
                Profile(name = tag, host = uri.host!!, remotePort = uri.port,
                    method = plain.substring(0, split), password = plain.substring(split + 1))
            } else {
                val body = link.substring(5).substringBefore('#')
                val match = legacy.matchEntire(decodeBase64(body) ?: return null) ?: return null
                Profile(name = tag, method = match.groupValues[1], password = match.groupValues[2],
                    host = match.groupValues[3].removePrefix("[").removeSuffix("]"),
                    remotePort = match.groupValues[4].toInt())
            }
        }.getOrNull()

        fun findAllUrls(data: CharSequence?): Sequence<Profile> =
            pattern.findAll(data ?: "").mapNotNull { parse(it.value) }
    }
}
