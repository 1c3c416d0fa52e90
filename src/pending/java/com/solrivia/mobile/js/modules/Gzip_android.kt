/*
 * Gzip-compresses bytes in memory on Android.
 */
package com.solrivia.mobile.js.modules

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

internal actual fun gzip(bytes: ByteArray): ByteArray {
    // Empty input comes back as-is, with no gzip header.
    if (bytes.isEmpty()) return bytes
    val output = ByteArrayOutputStream()
    GZIPOutputStream(output).use { gzipOutputStream ->
        gzipOutputStream.write(bytes)
    }
    return output.toByteArray()
}
