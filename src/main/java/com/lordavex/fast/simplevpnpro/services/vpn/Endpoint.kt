/*
 * Sealed, so a when over Endpoint must handle exactly Url, IpPort and InvalidTarget.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import okhttp3.HttpUrl

sealed class Endpoint{
    data class Url(val url: HttpUrl) : Endpoint()
    data class IpPort(val ip: String, val port: Int) : Endpoint()
    data class InvalidTarget(val rowData: String) : Endpoint()
}
