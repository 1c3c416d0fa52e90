/*
 * Implements BaseServiceMediator by forwarding prepare to ConfigPreparer.build, after registering
 * Tink's AEAD primitives whenever an instance is created.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific

import com.lordavex.common.app_sp_int.BaseServiceMediator
import prepare.ConfigPreparer
import com.google.crypto.tink.aead.AeadConfig
import java.security.GeneralSecurityException

class BaseServiceMediatorImpl: BaseServiceMediator {

    init {
        try {
            AeadConfig.register()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
    }

    override fun prepare(s: String, s2: String, b: ByteArray): String {
        return ConfigPreparer.build(s, s2, b)
    }

}
