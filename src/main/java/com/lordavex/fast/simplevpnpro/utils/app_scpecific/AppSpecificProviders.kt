/*
 * Supplies a GlobalConstMediator whose properties read GlobalConst on every access, exposing these
 * app constants to shared code through the interface.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific

import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import dagger.Module
import dagger.Provides

@Module
class AppSpecificProviders {
    @Provides
    fun provideGlobalConstMediator(): GlobalConstMediator = object : GlobalConstMediator {
        override val termsLink: String get() = GlobalConst.termsLink

        override val privacyLink: String get() = GlobalConst.privacyLink

        override val caBytes: ByteArray get() = GlobalConst.caBytes

        override val ckString: String get() = GlobalConst.ckString
    }
}
