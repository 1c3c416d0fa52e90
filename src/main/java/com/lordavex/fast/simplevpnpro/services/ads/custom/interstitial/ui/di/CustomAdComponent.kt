/*
 * A Dagger component scoped to one activity, with no modules declared. Its factory takes no
 * arguments, and it injects fields into the interstitial ad activity.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity
import dagger.Component

@Component
@ActivityScope
interface CustomAdComponent {

    @Component.Factory
    interface Factory {

        fun create(): CustomAdComponent
    }

    fun inject(activity: InterstitialAdActivity)
}
