/*
 * Registers the ViewModels of the loading, onboarding, survey, popup and paywall screens into a
 * Dagger map keyed by class. Each @Binds entry adds no code of its own: it stores the concrete
 * ViewModel's existing binding under its @ViewModelKey class, so a consumer that injects the map
 * can create any of them by class. Adding a screen's ViewModel means adding one more entry like
 * these, and two entries with the same key fail at build time.
 */
package com.lordavex.fast.simplevpnpro.di

import androidx.lifecycle.ViewModel

import com.lordavex.fast.simplevpnpro.core.ViewModelKey
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingViewModel
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ViewModel
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4ViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.AllPlansViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupViewModel
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface LoadingViewModelsModule {

    /**
     * The parameter type is the source and ViewModel is the map value type, so the concrete class
     * must be injectable in whichever graph installs this module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickOfferViewModel::class)
    fun bindQuickOfferViewModel(viewModel: QuickOfferViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AllPlansViewModel::class)
    fun bindAllPlansViewModel(viewModel: AllPlansViewModel): ViewModel

    /**
     * The key is the concrete class, so a lookup with a parent or interface type finds no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoadingViewModel::class)
    fun bindLoadingViewModel(viewModel: LoadingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StartPopupViewModel::class)
    fun bindStartPopupViewModel(viewModel: StartPopupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SurveyViewModel::class)
    fun bindSurveyViewModel(viewModel: SurveyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(Onboarding4ViewModel::class)
    fun bindOnboarding4ViewModel(viewModel: Onboarding4ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallFlow4V1ViewModel::class)
    fun bindPaywallFlow4V1ViewModel(viewModel: PaywallFlow4V1ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardingFlow4ViewModel::class)
    fun bindOnboardingFlow4ViewModel(viewModel: OnboardingFlow4ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallFlow4V2ViewModel::class)
    fun bindPaywallFlow4V2ViewModel(viewModel: PaywallFlow4V2ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeViewModel::class)
    fun bindPaywallOneTimeViewModel(viewModel: PaywallOneTimeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeNewViewModel::class)
    fun bindPaywallOneTimeNewViewModel(viewModel: PaywallOneTimeNewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallCupViewModel::class)
    fun bindPaywallCupViewModel(viewModel: PaywallCupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallShieldViewModel::class)
    fun bindPaywallShieldViewModel(viewModel: PaywallShieldViewModel): ViewModel

    /**
     * Without an entry like this, a lookup of this class in the map would find no provider.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaywallTimePackFirstViewModel::class)
    fun bindPaywallTimePackFirstViewModel(viewModel: PaywallTimePackFirstViewModel): ViewModel
}
