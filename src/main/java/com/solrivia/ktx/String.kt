package com.solrivia.ktx

/**
 * Compares versions like "1.2.3" and "24.4.0"
 *
 * @return:
 *   -1 - `this` < `other`
 *   0  - `this` = `other`
 *   1  - `this` > `other`
 */
@Throws(NumberFormatException::class)
fun String.compareVersions(other: String): Int {
    val thisParts = split('.')
    val otherParts = other.split('.')

    val length = maxOf(thisParts.size, otherParts.size)
    for (i in 0 until length) {
        val thisPart = thisParts.getOrNull(i)
        val otherPart = otherParts.getOrNull(i)

        if (thisPart != null && otherPart != null) {
            val result = thisPart.toInt().compareTo(otherPart.toInt())
            if (result != 0) return result
        } else if (thisPart != null) {
            // Extra zero parts don't make a version greater
            if (thisPart.toInt() != 0) return 1
        } else if (otherPart != null) {
            if (otherPart.toInt() != 0) return -1
        } else {
            break
        }
    }
    return 0
}

/**
 * Returns the string itself, or null if it is empty
 */
fun String.nullIfEmpty(): String? = ifEmpty { null }
