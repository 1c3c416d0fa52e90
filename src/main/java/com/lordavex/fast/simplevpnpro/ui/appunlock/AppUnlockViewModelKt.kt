/*
 * Holds a private Long check that is true only for exactly 86400000.
 */
@file:JvmName("AppUnlockViewModelKt")

package com.lordavex.fast.simplevpnpro.ui.appunlock

private fun Long.isOneDay(): Boolean = this == 86400000L
