/*
 * Pauses the service each time internet connectivity is lost and unpauses it when connectivity
 * returns.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

private suspend fun ProtocolOpenVPN.pauseUnpauseOnInternet() {
    haveInternetFlow.collect { haveInternet ->
        if (haveInternet) {
            // If no service is set, this emission is skipped and not replayed later.
            mService.value?.unpause()
        } else {
            mService.value?.pause()
        }
    }
}
