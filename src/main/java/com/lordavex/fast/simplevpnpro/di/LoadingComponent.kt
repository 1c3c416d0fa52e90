/*
 * Child Dagger graph in ActivityScope that serves the loading flow: the loading activity and
 * fragment, the onboarding steps, the survey, the privacy screen, the start popup and a set of
 * paywall screens and dialogs. It is created through its Factory with an AdsModule instance, which
 * becomes injectable inside the graph alongside the parent's bindings. Each screen calls its
 * inject overload to receive its fields. Scoped objects are shared only among targets injected by
 * the same component instance.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingFragment
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment
import com.lordavex.fast.simplevpnpro.ui.onboarding.OnboardingFragment
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment

import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [])
interface LoadingComponent {
    /**
     * Factory to create instances of LoadingComponent.
     */
    @Subcomponent.Factory
    interface Factory {

        fun create(
            @BindsInstance adsModule: AdsModule
        ): LoadingComponent
    }

    fun inject(activity: LoadingActivity)
    fun inject(fragment: LoadingFragment)
    fun inject(fragment: OnboardingFragment)
    fun inject(fragment: Onboarding2Fragment)
    fun inject(fragment: Onboarding3Fragment)
    fun inject(fragment: Onboarding4Fragment)
    fun inject(fragment: OnboardingFlow4Fragment)
    fun inject(fragment: SurveyFragment)
    fun inject(fragment: PrivacyFragment)
    fun inject(fragment: StartPopupDialog)
    fun inject(fragment: PaywallQuickOfferFragment)
    fun inject(fragment: PaywallQuickOfferAllPlansDialog)
    fun inject(fragment: PaywallFlow4V1Fragment)
    fun inject(fragment: PaywallFlow4V2Fragment)
    fun inject(fragment: PaywallOneTimeFragment)
    fun inject(fragment: PaywallOneTimeNewFragment)
    fun inject(fragment: PaywallCupFragment)
    fun inject(fragment: PaywallShieldFragment)
    /**
     * Overloads are chosen by static type, so a subclass of a listed screen receives only the
     * fields that the listed class declares.
     */
    fun inject(fragment: PaywallTimePackFirstFragment)

}
