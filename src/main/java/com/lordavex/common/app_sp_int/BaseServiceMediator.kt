/*
 * A contract with one method that takes two strings and bytes and returns a string.
 */
package com.lordavex.common.app_sp_int

interface BaseServiceMediator {
    fun prepare(ulx0: String, appId: String, prode237: ByteArray): String
}
