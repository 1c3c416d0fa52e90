package com.lordavex.fast.simplevpnpro.utils.app_scpecific

import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import dagger.Module
import dagger.Provides

@Module
class AppSpecificProviders {
    @Provides
    fun provide1(): GlobalConstMediator = object : GlobalConstMediator {
        override fun getTermsLink(): String = GlobalConst.termsLink

        override fun getPrivacyLink(): String = GlobalConst.privacyLink

        override fun getCaBytes(): ByteArray = GlobalConst.caBytes

        override fun getCkString(): String = GlobalConst.ckString
    }
}
