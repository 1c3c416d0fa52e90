/*
 * Binds the interstitial ad view model into Dagger's multibound map of ViewModel classes, keyed by
 * its own class, so it can be looked up through that map.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di

import androidx.lifecycle.ViewModel
import com.lordavex.fast.simplevpnpro.core.ViewModelKey
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class CustomAdModule {

    @Binds
    @IntoMap
    @ViewModelKey(InterstitialAdViewModel::class)
    abstract fun bindInterstitialAdViewModel(concreteImpl: InterstitialAdViewModel): ViewModel
}
