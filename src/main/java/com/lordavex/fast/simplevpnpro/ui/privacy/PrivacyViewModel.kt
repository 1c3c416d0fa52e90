/*
 * A thin ViewModel with no state of its own. It writes the "policy_accepted" flag as true to the
 * config store and passes terms-click registration on to HelperShowPrivacy.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.config.ConfigStore
import com.lordavex.fast.simplevpnpro.databinding.ContainerTermsBinding
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy

@ActivityScope
class PrivacyViewModel(
    private val settingRepository: ConfigStore,
    private val helperShowPrivacy: HelperShowPrivacy
) : ViewModel() {
    /**
     * Every call writes the same key and value, so repeated taps only rewrite the flag.
     */
    fun acceptPolicy() {
        settingRepository.set(
            "policy_accepted",
            true
        )
    }

    fun registerShowPrivacyOnClickListener(
        termsContainer: ContainerTermsBinding,
        activity: Activity
    ) {
        helperShowPrivacy.registerTermsOnClickListener(
            termsContainer,
            activity
        )
    }
}
