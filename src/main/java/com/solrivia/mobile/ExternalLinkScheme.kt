package com.solrivia.mobile

/**
 * Only plain http is listed, so https is allowed.
 */
private val BLOCKED_EXTERNAL_LINK_SCHEME_SET = setOf(
    "javascript",
    "file",
    "content",
    "data",
    "about",
    "blob",
    "http",
    "itms-services",
)

/**
 * A scheme is a letter followed by letters, digits, "+", "." or "-", then a colon.
 */
private val SCHEME_REGEX = Regex("^([A-Za-z][A-Za-z0-9+.-]*):")

internal fun externalLinkScheme(url: String): String? {
    val match = SCHEME_REGEX.find(url.trim())
    // Lowercased so "JavaScript:" still matches the blocked set.
    return match?.groups?.get(1)?.value?.lowercase()
}

/**
 * True when a colon comes before any "/", "?" or "#". For example, "1x:y" is true and "/a:b" is
 * false.
 */
private fun hasSchemeLikePrefix(url: String): Boolean {
    val colon = url.indexOf(':')
    if (colon < 0) return false
    val stop = url.indexOfFirst { it == '/' || it == '?' || it == '#' }
    return stop < 0 || colon < stop
}

internal fun isExternalLinkSchemeAllowed(url: String): Boolean {
    val scheme = externalLinkScheme(url)
    if (scheme == null) {
        // No valid scheme was found: block anything that still looks like it starts with one.
        return !hasSchemeLikePrefix(url.trim())
    }
    return scheme !in BLOCKED_EXTERNAL_LINK_SCHEME_SET
}

/**
 * Log detail for a blocked click. Only the scheme is reported, never the full URL.
 */
internal fun blockedClickDetail(url: String?): String {
    val scheme = url?.let { externalLinkScheme(it) } ?: "none"
    return "click scheme=$scheme"
}
