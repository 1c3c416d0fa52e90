package com.lordavex.fast.simplevpnpro.services

import java.lang.ref.WeakReference

class InstallReferrerClientModule {
    /**
     * Holding the returned reference does not keep the instance from being collected.
     */
    fun provide(inst: InstallReferrerClientImpl) = WeakReference(inst)
}
