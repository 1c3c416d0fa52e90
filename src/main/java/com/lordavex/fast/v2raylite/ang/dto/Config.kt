/*
 * Result of parsing a server config: proxy tags, address, prepared JSON.
 */
package com.lordavex.fast.v2raylite.ang.dto

data class Config(
    val proxyTags: List<String>,
    val serverIp: String,
    val rowConfig: String
)
