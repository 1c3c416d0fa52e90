// Stand-in for the shadowsocks-android profile (com.github.shadowsocks.database.Profile), served by
// no registry: the server entry and its per-app routing (bypass list or proxied apps, one package
// per line in individual).
package com.github.shadowsocks.database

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
)
