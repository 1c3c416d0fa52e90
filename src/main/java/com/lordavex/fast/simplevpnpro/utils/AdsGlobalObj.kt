/*
 * Holds one shared mutable Boolean state flow, initially false.
 */
package com.lordavex.fast.simplevpnpro.utils

import kotlinx.coroutines.flow.MutableStateFlow

class AdsGlobalObj {
    val adsShown = MutableStateFlow(false)
}
