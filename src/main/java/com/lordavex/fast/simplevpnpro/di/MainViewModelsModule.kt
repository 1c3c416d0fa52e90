package com.lordavex.fast.simplevpnpro.di

import androidx.lifecycle.ViewModel

import com.lordavex.fast.simplevpnpro.MainViewModel
import com.lordavex.fast.simplevpnpro.core.ViewModelKey
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesViewModel
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesViewModel
import com.lordavex.fast.simplevpnpro.ui.locations.LocationsViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4ViewModel
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsViewModel
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionViewModel
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportViewModel
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface MainViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    fun bindsViewModel1(concreteImp: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SupportReportViewModel::class)
    fun bindsViewModel2(concreteImp: SupportReportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecomendedAppsViewModel::class)
    fun bindsViewModel3(concreteImp: RecomendedAppsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallAstroViewModel::class)
    fun bindsViewModel4(concreteImp: PaywallAstroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallBroViewModel::class)
    fun bindsViewModel5(concreteImp: PaywallBroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallRocketViewModel::class)
    fun bindsViewModel6(concreteImp: PaywallRocketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeViewModel::class)
    fun bindsViewModel9(concreteImp: PaywallOneTimeViewModel): ViewModel

    /**
     * MainViewModel shares this map with the fragment ViewModels. These bindings carry no scope,
     * so each provider call builds a new instance. How long an instance is kept depends on the
     * ViewModelStoreOwner used for the lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    fun bindsViewModel10(concreteImp: MainViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(ConnectInfoViewModel::class)
    fun bindsViewModel11(concreteImp: ConnectInfoViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionViewModel::class)
    fun bindsViewModel12(concreteImp: SubscriptionViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(LocationsViewModel::class)
    fun bindsViewModel13(concreteImp: LocationsViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(GetPremiumViewModelV3::class)
    fun bindsViewModel14(concreteImp: GetPremiumViewModelV3): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(TestConfigViewModel::class)
    fun bindsViewModel15(concreteImp: TestConfigViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallFlow4V2ViewModel::class)
    fun bindsViewModel16(concreteImp: PaywallFlow4V2ViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(MessagesViewModel::class)
    fun bindsViewModel17(concreteImp: MessagesViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallV4ViewModel::class)
    fun bindsViewModel18(concreteImp: PaywallV4ViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeNewViewModel::class)
    fun bindsViewModel19(concreteImp: PaywallOneTimeNewViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(QuickOfferViewModel::class)
    fun bindsViewModel20(concreteImp: QuickOfferViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallTimePackFirstViewModel::class)
    fun bindsViewModel21(concreteImp: PaywallTimePackFirstViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(InvoicesViewModel::class)
    fun bindsViewModel23(concreteImp: InvoicesViewModel): ViewModel

}
