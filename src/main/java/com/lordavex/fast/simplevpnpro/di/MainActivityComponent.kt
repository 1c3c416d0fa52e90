/*
 * Declares the activity-scoped Dagger subcomponent that injects MainActivity and the dialogs and
 * fragments it hosts. A caller first obtains the Factory, which the parent graph exposes because
 * SubcomponentsModule lists this subcomponent. The caller then calls create with an AdsModule
 * instance. The resulting component serves the inject calls, each of which fills the @Inject
 * members of one screen. Bindings marked @ActivityScope are created once per component instance
 * and shared by every screen injected through that same instance. Bindings from the parent graph
 * stay visible here as well.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserFragment
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.PremiumSwitchButtonFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [AdsModule::class])
interface MainActivityComponent {

    /**
     * Dagger generates the implementation of this factory, and it is the only way to build the
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            adsModule: AdsModule,
        ): MainActivityComponent
    }

    fun inject(activity: MainActivity)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.home.HomeFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment)
    fun inject(fragment: RecomendedAppsFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.send.SendFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.browser.BrowserFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.PremiumSwitchButtonFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.login.LoginFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog)
    fun inject(fragment: com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment)


}
