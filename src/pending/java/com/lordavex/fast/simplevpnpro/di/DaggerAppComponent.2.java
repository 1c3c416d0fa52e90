package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.fast.simplevpnpro.core.EmulatorDetector;
import com.lordavex.fast.simplevpnpro.services.vpn.BlockDetectRepository;
import com.lordavex.logger.api.LogService;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suppresses the raw-type and unchecked-cast warnings that these untyped providers cause.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent {

    public static final class AppComponentImpl implements AppComponent {

        /**
         * The provider fields are raw types, so every get() returns Object and must be cast. A
         * wrong binding fails with ClassCastException at call time.
         */
        private Provider provideGsonProvider;

        private Provider provideCoroutineScopeProvider;

        private Provider provideIODispatcherProvider;

        private Provider provideDefaultDispatcherProvider;

        private Provider provideSubscriptionWebserviceProvider;

        private Provider bindSettingRepositoryProvider;

        private Provider provideSupervisorScopeProvider;

        private Provider retrofitFabricProvider;

        private Provider provideWebserviceRetrierProvider;

        private Provider logServiceImplProvider;

        private Provider provideMainDispatcherProvider;

        private Provider authenticatorProvider;

        private Provider appInfoRepositoryImplProvider;

        private Provider purchaseManagerProvider;

        private Provider deviceInfoNoLogProvider;

        private Provider provideWebserviceRetrierProvider2;

        private Provider provideNetworkDispatcherProvider;

        private Provider multiSourceRemoteConfigRepositoryProvider;

        private Provider provideLogSaverProvider;

        private Provider provideVipTimePackageDaoProvider;

        private Provider appConfigRepositoryThroughoutCacheProvider;

        private Provider provideVPNServiceAdapterProvider;

        private Provider connectConfigExternalSourceProvider;

        private Provider userFlowSaverProvider;

        private Provider testConfigCashManagerProvider;

        private Provider adsDisableControllerProvider;

        private Provider vpnMetricsCollectorProvider;

        private Provider appMetricsCollectorProvider;

        private Provider appOpenManagerProvider;

        private final AppModule appModule;

        private final AppExecutorsModule appExecutorsModule;

        /**
         * Builds a new BlockDetectRepository on every call; only the dependencies pulled from
         * providers can be shared.
         */
        private BlockDetectRepository blockDetectRepository() {
            // The IO and default dispatchers share a type, so swapping these two arguments would
            // still compile but run work on the wrong dispatcher. Gson comes from a direct call
            // with appModule rather than from provideGsonProvider.
            return new BlockDetectRepository((RemoteConfigRepository) multiSourceRemoteConfigRepositoryProvider.get(), AppModule_ProvideGsonFactory.provideGson(appModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
        }

        /**
         * Returns a new EmulatorDetector on each call.
         */
        private EmulatorDetector emulatorDetector() {
            return new EmulatorDetector((DeviceInfo) deviceInfoNoLogProvider.get(), (LogService) logServiceImplProvider.get(), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get(), (AppInfoRepository) appInfoRepositoryImplProvider.get());
        }
    }
}
