/*
 * Root Dagger graph, held as a singleton and assembled from the auth, app, executor and analytics
 * modules. It injects members into the application, the app-open manager, the VPN control
 * receiver, the common VPN service and the quick-settings tile service. It also hands out
 * factories for the screen, notification, custom-ad and push-messaging subcomponents, which share
 * its singleton bindings.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di.CustomAdComponent
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingServiceComponent
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AuthModule::class, AppModule::class, AppExecutorsModule::class, AnalyticModule::class])
interface AppComponent {

    fun inject(myApplication: MyApplication)

    fun inject(appOpenManager: AppOpenManager)

    fun inject(receiver: VpnControlReceiver)

    fun inject(vpnCommonService: VPNCommonService)

    fun inject(tileService: com.lordavex.qstile.VpnQsTileService)

    /**
     * Each factory builds a child graph that can use every binding declared here.
     */
    fun privacyComponent(): PrivacyComponent.Factory

    fun loadingComponent(): LoadingComponent.Factory

    fun mainActivityComponent(): MainActivityComponent.Factory

    fun alwaysNotifyComponent(): AlwaysNotifyComponent.Factory

    fun customAdComponent(): CustomAdComponent.Factory

    fun myFirebaseMessagingServiceComponent(): MyFirebaseMessagingServiceComponent.Factory

}
