/*
 * Chooses which billing service to build from the default locale and gives both variants the same
 * settings, ads, dialog, dispatcher and lifecycle scope dependencies. The choice is made on every
 * call, and callers see the result only through the shared interface type.
 */
package de.zalrinex.openvpn.remote.di

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.repositories.SettingRepository
import com.lordavex.fast.simplevpnpro.services.Authenticator
import com.lordavex.fast.simplevpnpro.services.BillingService
import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface
import com.lordavex.fast.simplevpnpro.services.BillingServiceRussia
import com.lordavex.fast.simplevpnpro.services.LimitDialogService
import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice
import com.lordavex.fast.simplevpnpro.services.Webservice
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.lordavex.fast.simplevpnpro.utils.NetworkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Locale

class BillingModule() {
    /**
     * Requires both the language ru and the country RU, the same rule the ads and VPN modules use.
     */
    private fun isRussia(): Boolean {
        return Locale.getDefault().run { language == "ru" && country == "RU" }
    }
    /**
     * The coroutine scope passed here is a lifecycle scope, so whichever service is built runs its
     * work in that lifecycle.
     */
    @ActivityScope
    fun provideBillingService(
        context: Context,
        settingRepository: SettingRepository,
        webservice: Webservice,
        subscriptionWebservice: SubscriptionWebservice,
        adsService: AdsService,
        authenticator: Authenticator,
        limitDialogService: LimitDialogService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        @NetworkDispatcher networkDispatcher: CoroutineDispatcher,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
        coroutineScope: LifecycleCoroutineScope
    ): BillingServiceInterface {
        // For ru-RU, this builds the Russia variant with the subscription web service and the
        // authenticator and leaves the general web service unused; otherwise it does the reverse.
        return if(isRussia()){
            // The arguments are positional, so they must follow that constructor's parameter order
            // exactly; the three dispatchers share a type, so a swap would not be caught.
            BillingServiceRussia(
                context,
                settingRepository,
                subscriptionWebservice,
                adsService,
                limitDialogService,
                authenticator,
                ioDispatcher,
                networkDispatcher,
                mainDispatcher,
                coroutineScope
            )
        }else{
            // The arguments are named, so their order does not matter here.
            BillingService(
                context = context,
                settingRepository = settingRepository,
                webservice = webservice,
                adsService = adsService,
                limitDialogService = limitDialogService,
                ioDispatcher = ioDispatcher,
                networkDispatcher = networkDispatcher,
                mainDispatcher = mainDispatcher,
                lifecycleScope = coroutineScope
            )
        }

    }

}
