package com.lordavex.fast.simplevpnpro.utils

/**
 * Takes one line of analytics text.
 */
interface Logger {
    fun log(str: String)
}
