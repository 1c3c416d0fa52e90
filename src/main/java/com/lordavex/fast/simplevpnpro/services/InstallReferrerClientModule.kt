package com.lordavex.fast.simplevpnpro.services

import java.lang.ref.WeakReference

class InstallReferrerClientModule {
    // The weak reference alone would let the client be collected before its init runs.
    private var client: InstallReferrerClientImpl? = null

    /**
     * The module also keeps the instance, so it lives as long as the component.
     */
    fun provide(inst: InstallReferrerClientImpl) = WeakReference(inst).also { client = inst }
}
