/*
 * Derives the app's premium state from stored settings values and exposes it as shared flows.
 * Subscription expiry and remaining VIP connect time feed purchasedProducts, which is merged with
 * a timed temporary-premium window into premiumProducts and then reduced to isPremiumActive. Each
 * shared chain replays its latest value to new collectors. Because premiumProducts is shared
 * eagerly and collects purchasedProducts, the latter stays active while the scope lives, so its
 * write of has_ever_subscribed (read back by hasEverSubscribed) keeps running.
 */
package com.lordavex.premium_status

import app.config.ConfigStore
import com.lordavex.common.currentTimeMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class PremiumStatusRepository(
    settingsRepo: ConfigStore,
    scope: CoroutineScope,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @param:DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) {

    /**
     * The expiry is compared with the clock only when the stored value emits, so the result
     * reflects the time of that emission.
     */
    private val hasActiveSubscription = settingsRepo.getLong("premium_expires", 0L)
        .map { exp -> exp > currentTimeMillis() }

    /**
     * Negative stored values clamp to zero, so -500 becomes 0 ms and hasVipConnection reads false.
     */
    val vipConnectRemainTime: Flow<Duration> = settingsRepo.getLong("v_c_remain_time", 0L)
        .distinctUntilChanged()
        .map { remain -> remain.coerceAtLeast(0L).toDuration(DurationUnit.MILLISECONDS) }
        .shareIn(
            scope + defaultDispatcher,
            SharingStarted.WhileSubscribed(5_000),
            1
        )

    private val hasVipConnection = vipConnectRemainTime
        .map { it > Duration.ZERO }

    // Emits true while the temporary premium window is open, then false once it ends.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val hasTempPremium = combine(
        settingsRepo.getLong("premium_enforcement_start_time", 0),
        settingsRepo.getLong("premium_enforcement_delay_time", 0L)
    ) { start, delayMs ->
        start + delayMs
    }.distinctUntilChanged()
        .flatMapLatest { expiresAt ->
            flow {
                // With start 1000, delay 60000 and now 31000, remaining is 30000: true is emitted,
                // then false after 30 s; when both values are 0, only false is emitted.
                val remaining = expiresAt - currentTimeMillis()
                val active = remaining > 0

                emit(active)

                if (active) {
                    // flatMapLatest cancels this wait if start or delay changes, and the new
                    // window is evaluated from scratch.
                    delay(remaining)
                    emit(false)
                }
            }
        }
        .distinctUntilChanged()
        .shareIn(
            scope + ioDispatcher,
            SharingStarted.Eagerly,
            1
        )

    val purchasedProducts: Flow<List<PremiumType>> = combine(
        hasActiveSubscription,
        hasVipConnection
    ) { sub, timePackage ->
        buildList {
            if (sub) add(PremiumType.SUBSCRIPTION)
            if (timePackage) add(PremiumType.TIME_PACKAGE)
        }
    }.distinctUntilChanged()
        .onEach { purchased ->
            if (purchased.isNotEmpty()) {
                // Runs for each distinct non-empty list, so true may be written more than once.
                settingsRepo.set("has_ever_subscribed", true)
            }
        }
        .shareIn(
            scope + ioDispatcher,
            SharingStarted.WhileSubscribed(5_000),
            1
        )

    val hasPurchasedSubscription = purchasedProducts
        .map { PremiumType.SUBSCRIPTION in it }
        .distinctUntilChanged()

    val hasPurchasedPremium = purchasedProducts
        .map { it.isNotEmpty() }

    val hasEverSubscribed = settingsRepo.getBoolean("has_ever_subscribed", false)
        .distinctUntilChanged()

    val premiumProducts: Flow<List<PremiumType>> = combine(
        purchasedProducts,
        hasTempPremium
    ) { purchased, hasTempPremium ->
        buildList {
            addAll(purchased)
            if (hasTempPremium) add(PremiumType.TEMPORARY)
            // NONE is added only when no other type is present, so the list is never empty.
            if (isEmpty()) add(PremiumType.NONE)
        }
    }.distinctUntilChanged()
        .shareIn(
            scope + ioDispatcher,
            SharingStarted.Eagerly,
            1
        )

    /**
     * True whenever the list holds any type other than NONE, including TEMPORARY alone.
     */
    val isPremiumActive: Flow<Boolean> = premiumProducts
        .map { list -> list.any { it != PremiumType.NONE } }
        .distinctUntilChanged()
        .shareIn(
            scope + ioDispatcher,
            SharingStarted.Eagerly,
            1
        )
}
