/*
 * Read-only constants that an implementation supplies: two link strings, a string and bytes.
 */
package com.lordavex.common.app_sp_int

interface GlobalConstMediator {
    val ckString: String
    val caBytes: ByteArray
    val termsLink: String
    val privacyLink: String
}
