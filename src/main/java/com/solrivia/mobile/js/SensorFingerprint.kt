package com.solrivia.mobile.js

private const val FNV_OFFSET_BASIS = 0x811c9dc5.toInt()
private const val FNV_PRIME = 0x01000193

/**
 * 32-bit FNV-1a over the sorted descriptor list joined with `;`, encoded as 8 lowercase hex chars.
 * Returns null for an empty list.
 */
internal fun sensorFingerprint(descriptorList: List<String>): String? {
    if (descriptorList.isEmpty()) return null
    // Sorting makes the result independent of input order, so [b, a] and [a, b] hash the same.
    val bytes = descriptorList.sorted().joinToString(";").toByteArray(Charsets.UTF_8)

    var hash = FNV_OFFSET_BASIS
    for (byte in bytes) {
        // Kotlin bytes are signed, so masking with 0xFF feeds FNV-1a unsigned byte values.
        hash = hash xor (byte.toInt() and 0xFF)
        hash *= FNV_PRIME
    }
    // Widening to unsigned keeps negative Ints from printing with a minus sign.
    val unsigned = hash.toLong() and 0xffff_ffffL
    return unsigned.toString(16).padStart(8, '0')
}
