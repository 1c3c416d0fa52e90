/*
 * Builds two RetrofitFabric instances from different remote-config sources. The unqualified fabric
 * uses UrlType.OTHER and the general RemoteConfigRepository. The fabric named "logger" uses
 * UrlType.LOGGER and takes its config only from FirebaseSource. Each source is first wrapped in a
 * RemoteConfigRepositoryForRetrofit with the shared CoroutineScope and default dispatcher, and is
 * exposed under the qualifier "retrofit" or "logService". The fabric providers then select these
 * wrappers by those same names. The logger fabric receives a HardwareInfo stub instead of the
 * injected one, while both fabrics share the settings repository, the scope and the IO dispatcher.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.core.HardwareInfo
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.services.RemoteConfigRepositoryForRetrofit
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric
import com.lordavex.fast.simplevpnpro.services.UrlType
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher

import dagger.Module
import dagger.Provides
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
class RetrofitFabricModule {

    @Provides
    @Named("retrofit")
    fun provideRCPRetrofit(
        configRepo: RemoteConfigRepository,
        coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): RemoteConfigRepository =
        RemoteConfigRepositoryForRetrofit(configRepo, coroutineScope, defaultDispatcher)

    /**
     * Wrapping FirebaseSource here instead of the general repository is what limits the logger
     * fabric's config to that single source.
     */
    @Provides
    @Named("logService")
    fun provideRCPRetrofitForLogService(
        configRepo: FirebaseSource,
        coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): RemoteConfigRepository =
        RemoteConfigRepositoryForRetrofit(configRepo, coroutineScope, defaultDispatcher)

    @Provides
    fun provideRetrofitFabric(
        @Named("retrofit") configRepo: RemoteConfigRepository,
        settingsRepo: SettingRepository,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        hardwareInfo: HardwareInfo,
    ): RetrofitFabric = RetrofitFabric(
        configRepo = configRepo,
        settingsRepo = settingsRepo,
        coroutineScope = coroutineScope,
        ioDispatcher = ioDispatcher,
        hardwareInfo = hardwareInfo,
        type = UrlType.OTHER
    )

    @Provides
    @Named("logger")
    fun provideRetrofitFabricOnlyFbConfig(
        @Named("logService") configRepo: RemoteConfigRepository,
        settingsRepo: SettingRepository,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ): RetrofitFabric {
        val hardwareInfoStub = createHardwareInfoStub()
        return RetrofitFabric(
            configRepo = configRepo,
            settingsRepo = settingsRepo,
            coroutineScope = coroutineScope,
            ioDispatcher = ioDispatcher,
            hardwareInfo = hardwareInfoStub,
            type = UrlType.LOGGER
        )
    }

    /**
     * Each check returns false, so the logger fabric always sees a non-emulator, non-x86 device
     * regardless of the real hardware.
     */
    private fun createHardwareInfoStub(): HardwareInfo {
        return object : HardwareInfo {
            override fun isRunningOnEmulator(): Boolean = false
            override fun isEmulatorByProps(): Boolean = false
            override fun isX86(): Boolean = false
        }
    }
}
