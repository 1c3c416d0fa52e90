/*
 * Produces a Boolean flow that says whether VPN use should be blocked. It is true only when
 * isRussia() holds, the app config turns blocking on, and premium has lapsed for a user who
 * subscribed before; otherwise it is false.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.common.getClassNameTag
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@ActivityScope
class BlockVpnIfSubscriptionExpiredUseCase(
    premiumRepo: PremiumStatusRepository,
    private val configRepo: AppConfigRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val logService: LogService
) {

    private val tag = getClassNameTag()

    /**
     * A user who never subscribed gets false. For example, active=false and everSubscribed=true
     * gives true.
     */
    private val hasExpiredPremium = combine(
        premiumRepo.isPremiumActive,
        premiumRepo.hasEverSubscribed
    ) { premiumActive: Boolean, hasEverSubscribed: Boolean ->
        !premiumActive && hasEverSubscribed
    }.distinctUntilChanged()

    /**
     * isRussia() is checked once per invoke call. The region choice is fixed for the returned flow
     * and does not react later.
     */
    operator fun invoke(): Flow<Boolean> = if (isRussia()) {
        // flatMapLatest cancels the previous inner flow on each new config, so turning the flag
        // off switches to false at once.
        configRepo.getAppConfig().flatMapLatest { appConfig ->
            if (appConfig.blockVpnIfSubscriptionExpired) {
                hasExpiredPremium.onEach { newValue ->
                    logService.analyticLog(tag, "blockVpn_new_value: $newValue")
                }
            } else {
                // This is logged on every config emission that has blocking turned off.
                logService.analyticLog(tag, "blockVpn_disabled_by_config")
                flowOf(false)
            }
        }.flowOn(dispatcher).distinctUntilChanged()
    } else {
        flowOf(false)
    }
}
