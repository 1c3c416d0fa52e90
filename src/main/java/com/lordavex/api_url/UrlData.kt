/*
 * Pairs a Host with a list of certificate texts.
 */
package com.lordavex.api_url

data class UrlData(
    val host: Host,
    val certificatesText: List<String>,
)
