// Stand-in for the WireGuard library's keys (com.wireguard.android:tunnel is served by no
// registry): a 32-byte key read from Base64, and the key pair built on a private key.
package com.wireguard.crypto

import java.util.Base64

class KeyFormatException(message: String) : Exception(message)

class Key private constructor(private val bytes: ByteArray) {
    fun toBase64(): String = Base64.getEncoder().encodeToString(bytes)

    companion object {
        @JvmStatic
        @Throws(KeyFormatException::class)
        fun fromBase64(str: String): Key {
            val bytes = try {
                Base64.getDecoder().decode(str)
            } catch (e: IllegalArgumentException) {
                throw KeyFormatException("not Base64")
            }
            if (bytes.size != 32) throw KeyFormatException("key length ${bytes.size}")
            return Key(bytes)
        }
    }
}

class KeyPair(val privateKey: Key)
