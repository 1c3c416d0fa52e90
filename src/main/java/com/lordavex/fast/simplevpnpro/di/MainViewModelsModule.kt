/*
 * Collects the screen view models into a Dagger multibound map keyed by the class given to
 * @ViewModelKey, so one lookup can produce whichever ViewModel is requested. Every method is an
 * abstract @Binds. Dagger builds the concrete instance from that class's own binding and only
 * upcasts it to ViewModel, adding one map entry per method. The map can be injected as a Map from
 * those keys to ViewModel or to Provider<ViewModel>. It is available in whichever component
 * installs this module.
 */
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

    /**
     * Worked case: looking up HomeViewModel's key finds this entry. Dagger then builds
     * HomeViewModel through its own binding and hands it out typed as ViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    fun bindHomeViewModel(concreteImp: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SupportReportViewModel::class)
    fun bindSupportReportViewModel(concreteImp: SupportReportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecomendedAppsViewModel::class)
    fun bindRecomendedAppsViewModel(concreteImp: RecomendedAppsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallAstroViewModel::class)
    fun bindPaywallAstroViewModel(concreteImp: PaywallAstroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallBroViewModel::class)
    fun bindPaywallBroViewModel(concreteImp: PaywallBroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallRocketViewModel::class)
    fun bindPaywallRocketViewModel(concreteImp: PaywallRocketViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeViewModel::class)
    fun bindPaywallOneTimeViewModel(concreteImp: PaywallOneTimeViewModel): ViewModel

    /**
     * MainViewModel sits in the same map as the screen view models, so it is resolved by the same
     * key lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    fun bindMainViewModel(concreteImp: MainViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(ConnectInfoViewModel::class)
    fun bindConnectInfoViewModel(concreteImp: ConnectInfoViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionViewModel::class)
    fun bindSubscriptionViewModel(concreteImp: SubscriptionViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(LocationsViewModel::class)
    fun bindLocationsViewModel(concreteImp: LocationsViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(GetPremiumViewModelV3::class)
    fun bindGetPremiumViewModelV3(concreteImp: GetPremiumViewModelV3): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(TestConfigViewModel::class)
    fun bindTestConfigViewModel(concreteImp: TestConfigViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallFlow4V2ViewModel::class)
    fun bindPaywallFlow4V2ViewModel(concreteImp: PaywallFlow4V2ViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(MessagesViewModel::class)
    fun bindMessagesViewModel(concreteImp: MessagesViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallV4ViewModel::class)
    fun bindPaywallV4ViewModel(concreteImp: PaywallV4ViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallOneTimeNewViewModel::class)
    fun bindPaywallOneTimeNewViewModel(concreteImp: PaywallOneTimeNewViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(QuickOfferViewModel::class)
    fun bindQuickOfferViewModel(concreteImp: QuickOfferViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(PaywallTimePackFirstViewModel::class)
    fun bindPaywallTimePackFirstViewModel(concreteImp: PaywallTimePackFirstViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(InvoicesViewModel::class)
    fun bindInvoicesViewModel(concreteImp: InvoicesViewModel): ViewModel

}
