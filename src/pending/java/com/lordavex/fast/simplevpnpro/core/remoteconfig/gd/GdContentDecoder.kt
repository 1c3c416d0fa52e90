package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import com.lordavex.fast.simplevpnpro.core.remoteconfig.extractBetweenMarkers

import java.util.regex.Pattern

class GdContentDecoder {

    /**
     * Lazy (.*?) stops each match at the next quote, and DOTALL lets a value span newlines.
     */
    private val regex = Pattern.compile("\"s\":\"(.*?)\"", Pattern.DOTALL).toRegex()
    private val unicodePattern = Pattern.compile("""\\u([0-9A-Fa-f]{4})""")

    private fun decodeUnicode(input: String): String {
        val matcher = unicodePattern.matcher(input)
        val sb = StringBuffer()
        while (matcher.find()) {
            val hex = matcher.group(1)
            val char = hex?.toInt(16)?.toChar()
            matcher.appendReplacement(sb, char.toString())
        }
        matcher.appendTail(sb)
        return sb.toString()
    }

    /**
     * A null page gives null; a page with no matches joins to an empty string before marker
     * extraction.
     */
    fun extractContent(rowContent: String?): String? {
        return if (rowContent == null) null
        else {
            regex
                .findAll(rowContent)
                .map { result ->
                    val string = decodeUnicode(result.groupValues[1])
                    string
                }
                .joinToString(separator = "")
                .extractBetweenMarkers()
        }
    }
}
