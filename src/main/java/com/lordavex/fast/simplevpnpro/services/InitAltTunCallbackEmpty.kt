package com.lordavex.fast.simplevpnpro.services

/**
 * Returns at once; it is the whole body launched by initAltTunCallbackLaunch.
 */
internal suspend fun initAltTunCallbackEmpty() {
    // Does no work.
}
