// Part of the stand-in for the shadowsocks-android core (served by no registry): the core's reading
// of a config sent in its protected form is not reproduced; the stand-in takes the text as it comes.
package com.github.shadowsocks.utils

object ConfigDecoder {
    @JvmStatic
    fun decode(text: String, keyB64: String, key: ByteArray): String = text
}
