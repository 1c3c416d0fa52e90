package com.lordavex.fast.simplevpnpro.services.ads.custom

import androidx.annotation.MainThread

/**
 * User events on your own ad implementation.
 */
interface AdCallback {

    /**
     * Every method defaults to a no-op, so implementers override only needed events.
     */
    @MainThread
    fun onClicked() {
    }

    @MainThread
    fun onShown() {
    }

    @MainThread
    fun onClosed() {
    }

    @MainThread
    fun onShowFailed(error: Throwable) {
    }
}
