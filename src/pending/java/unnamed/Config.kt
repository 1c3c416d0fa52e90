/*
 * Immutable value holding proxy tags, server IP, rowConfig, protocols and optional routing.
 */
package unnamed

data class Config(
    val proxyTags: List<String>,
    val serverIp: String,
    val rowConfig: String,
    val protocols: Set<String>,
    val byDpiRouting: ByDpiRouting? = null
)
