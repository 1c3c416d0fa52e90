/*
 * Works out P2P and primary endpoint strings from the remote config and from whether a premium
 * period is still running. The premium flag comes from a stored expiry timestamp and is passed on
 * only when it changes. Each pair of config and flag becomes an ApiUrlModule, which is shared with
 * the latest one replayed. Each getter takes the first module from that shared flow and asks it
 * for one string, so a call suspends until both sources have emitted at least once.
 */
package com.lordavex.fast.simplevpnpro.services

import p2p.P2PSettingsRepository

import com.lordavex.fast.simplevpnpro.core.HardwareInfo
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.di.ApiUrlModule
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class P2PSettingsRepositoryImp(
    configRepo: RemoteConfigRepository,
    settingRepository: SettingRepository,
    coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    hardwareInfo: HardwareInfo
) : P2PSettingsRepository {
    /**
     * Premium counts as active when the stored expiry is later than now; a missing value defaults
     * to 0 and so reads false. The comparison runs only when the stored value emits.
     */
    private val isPremiumEnabledFlow = settingRepository
        .getLong(SettingKeys.PREMIUM_EXPIRES, 0L)
        .map { (it > currentTimeMillis()) }
        .distinctUntilChanged()

    /**
     * With replay of 1, getters reuse the cached module. The upstream stays collected for
     * FLOW_TIMEOUT after the last subscriber leaves.
     */
    private val apiUrlModuleFlow = configRepo.remoteConfigFlow
        .combine(isPremiumEnabledFlow) { it1, it2 ->
            ApiUrlModule(it1, it2, UrlType.OTHER, hardwareInfo)
        }
        .shareIn(
            coroutineScope + ioDispatcher,
            SharingStarted.WhileSubscribed(FLOW_TIMEOUT),
            1
        )

    /**
     * first() returns the replayed module at once when one is cached.
     */
    override suspend fun getDestination(): String {
        return apiUrlModuleFlow
            .map { it.provideP2PDestination() }
            .first()
    }

    override suspend fun getBootstraps(): String {
        return apiUrlModuleFlow
            .map { it.provideP2PBootstraps() }
            .first()
    }

    override suspend fun getOrdinaryURL(): String {
        return apiUrlModuleFlow
            .map { it.providePrimaryUrl() }
            .first()
    }

    companion object {
        private val FLOW_TIMEOUT = minutesToMillis(5)
    }
}
