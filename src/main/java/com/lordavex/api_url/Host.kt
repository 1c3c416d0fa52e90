/*
 * Groups a host URL with a list of forced IPs and a header map.
 */
package com.lordavex.api_url

data class Host(
    val url: String,
    val forcedIps: List<String>,
    val headers: Map<String, String>,
)
