/*
 * Holds one current AdCallback and forwards activity-finish and click events to it. setListener
 * replaces any earlier callback, and events that arrive before any is set are ignored.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial

import com.lordavex.fast.simplevpnpro.services.ads.custom.AdCallback

class InterstitialCallbackMediator {
    private var listener: AdCallback? = null

    fun getListener():AdCallback? = listener

    fun onAdActivityFinish() {
        listener?.onClosed()
    }

    fun onAdClick() {
        listener?.onClicked()
    }
    fun setListener(adCallback: AdCallback) {
        listener = adCallback
    }
}
