/*
 * Builds the billing dependencies. provideBillingService picks one BillingService implementation
 * from isRussia() and hands it dependencies taken from Provider wrappers, so it calls get() only
 * for the branch it picks. The SubscriptionWebservice that the Quasavia branch can use comes from
 * provideSubscriptionWebservice, which wraps the Retrofit factory, executors and logger in a
 * SubscriptionWebserviceRetrier. provideVipTimePackageDao exposes the DAO held by the Room
 * database.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.AppExecutors
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultObserver
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingGoogle
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.BillingQuasavia
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebserviceRetrier
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.retrofit_fabric.RetrofitFabric
import app.config.ConfigStore
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob

/**
 * Has no state of its own, so each method's result depends only on its arguments and, for the
 * billing service, on isRussia() at call time.
 */
class BillingServiceProviders {

    /**
     * Takes every dependency as a Provider because the two implementations need different sets:
     * for example, context, defaultDispatcher and the plain coroutineScope are used only by
     * BillingGoogle. isRussia() is checked on each call, so a later call can return the other
     * implementation if that check changes.
     */
    fun provideBillingService(
        context: Context,
        logService: Provider<LogService>,
        coroutineScope: Provider<CoroutineScope>,
        @SupervisorScope supervisorScope: Provider<CoroutineScope>,
        @IoDispatcher ioDispatcher: Provider<CoroutineDispatcher>,
        @MainDispatcher mainDispatcher: Provider<CoroutineDispatcher>,
        @DefaultDispatcher defaultDispatcher: Provider<CoroutineDispatcher>,
        subscriptionWebservice: Provider<SubscriptionWebservice>,
        authenticator: Provider<Authenticator>,
        @CompletedJob completedJob: Provider<CompletableJob>,
        onActivityResultObserver: Provider<OnActivityResultObserver>,
        settingRepository: Provider<ConfigStore>,
        firebaseAnalytics: Provider<FirebaseAnalytics>,
        premiumStatusRepository: Provider<PremiumStatusRepository>,
        appInfoRepository: Provider<AppInfoRepository>,
        userFlowSaver: Provider<UserFlowSaver>,
        buildInfo: Provider<BuildInfo>,
    ): BillingService = if (isRussia()) {
        // Quasavia billing in Russia, Google Play billing elsewhere
        BillingQuasavia(
            subscriptionWebservice.get(),
            authenticator.get(),
            logService.get(),
            ioDispatcher.get(),
            mainDispatcher.get(),
            supervisorScope.get(),
            completedJob.get(),
            onActivityResultObserver.get(),
            settingRepository.get(),
            firebaseAnalytics.get(),
            premiumStatusRepository.get(),
            appInfoRepository.get(),
            userFlowSaver.get(),
            buildInfo.get(),
        )
    } else {
        // BillingGoogle gets the unqualified coroutineScope rather than the SupervisorScope one
        // given to BillingQuasavia, and it is the only branch that uses context and the default
        // dispatcher.
        BillingGoogle(
            context,
            ioDispatcher.get(),
            defaultDispatcher.get(),
            mainDispatcher.get(),
            coroutineScope.get(),
            logService.get(),
            firebaseAnalytics.get(),
        )
    }

    /**
     * Returns the concrete SubscriptionWebserviceRetrier typed as the SubscriptionWebservice
     * interface, so callers depend only on the interface.
     */
    fun provideSubscriptionWebservice(
        retrofitFabric: RetrofitFabric,
        appExecutors: AppExecutors,
        logService: LogService,
    ): SubscriptionWebservice = SubscriptionWebserviceRetrier(
        retrofitFabric,
        appExecutors,
        logService,
    )

    /**
     * Delegates straight to the database's vipTimePackageDao(); any caching or scoping comes from
     * the database object, not from this method.
     */
    fun provideVipTimePackageDao(db: AppDatabase): VipTimePackageDao =
        db.vipTimePackageDao()
}
