package com.solrivia.mobile.js

/**
 * Truncation happens before escaping, so the result can exceed maxChars.
 */
internal fun String?.asJsTemplateHalf(maxChars: Int = Int.MAX_VALUE): String =
    (this ?: "").takeWholeCodePoints(maxChars).escapeForJs()

/**
 * Backslashes must be escaped first, or the backslashes added below would be doubled.
 */
internal fun String.escapeForJs(): String =
    replace("\\", "\\\\")
        .replace("`", "\\`")
        .replace("\${", "\\\${")

private fun String.takeWholeCodePoints(maxChars: Int): String {
    if (length <= maxChars) return this

    // Don't strand a lead in char-space.
    val end = if (maxChars > 0 && Character.isHighSurrogate(this[maxChars - 1])) maxChars - 1 else maxChars

    return substring(0, end)
}

/**
 * Upper bound, in chars, for string props interpolated into a JS template literal.
 */
internal const val MAX_JS_TEMPLATE_HALF = 8192
