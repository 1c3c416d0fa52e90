/*
 * Runs the given suspending block directly, inlined at each call site.
 */
package com.lordavex.fast.simplevpnpro.services

suspend inline fun AuthAndRun(listener: suspend () -> Unit) {
    listener()
}
