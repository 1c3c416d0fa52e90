/*
 * Activity-scoped Dagger subcomponent with no modules of its own, used only to inject
 * PrivacyActivity.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity

import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface PrivacyComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): PrivacyComponent
    }

    fun inject(activity: PrivacyActivity)
}
