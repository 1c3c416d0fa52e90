/*
 * Keeps stored VIP time packages in step with incoming package lists and charges VPN connection
 * time against them. persistTimePackages merges an incoming list with the stored rows, deletes
 * expired or missing packages, saves changed ones and writes the total remaining time to the
 * "v_c_remain_time" setting. Its first call with a non-empty list starts a watcher that combines
 * remaining time, subscription status and VPN state. While the VPN is connected without a
 * subscription and time remains, the watcher charges elapsed time every five minutes and again on
 * disconnect, through recordSessionDuration, updateRemainingTime and spendVipTime. Both write
 * paths run under saveInDaoMutex, and timeUsageStatsFlow reads the same dao but throttles its
 * emissions.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

import app.config.ConfigStore
import com.lordavex.common.and
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.purchases.ActiveTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageUsage.Companion.asStats
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageEntity.Companion.asEntity
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.premium_status.PremiumType
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * # VipTimePackageSpentManager
 *
 * Keeps the state of VIP connect time packages up to date.
 *
 * ## Responsibilities
 *
 * 1. **Persist** — merge incoming [ActiveTimePackage]s with the stored ones,
 *    delete expired packages and save the rest to the dao.
 * 2. **VPN-time-spent** — while the VPN is connected without a subscription and
 *    time remains, periodically charge the elapsed time via [updateRemainingTime].
 * 3. **Remain-time aggregation** — per-package usage stats as a flow and the
 *    overall remaining time stored in the settings.
 *
 * Writes to the dao happen under [saveInDaoMutex].
 */
class VipTimePackageSpentManager(
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val settingRepository: ConfigStore,
    private val vpnService: VPNServiceInterface,
    private val dao: VipTimePackageDao,
    private val logService: LogService,
    premiumStatusRepository: PremiumStatusRepository,
) {

    companion object {
        private val multi = minutesToMillis(1)
        /**
         * Gap between two charges while a connected session is being tracked.
         */
        internal val spentTimeRefreshInterval = 5.minutes
        /**
         * How much the summed spent time must grow since the last emission before
         * timeUsageStatsFlow emits again.
         */
        internal val elapsedSpentSumThreshold = minutesToMillis(20)
    }

    private val tag: String = this.getClassNameTag()


    /**
     * Null until the first non-empty persistTimePackages call; the isActive check in
     * trackVpnSessionDuration keeps a single watcher running.
     */
    private var vpnConnectionWatcher: Job? = null

    /**
     * Users whose premium products include SUBSCRIPTION are never charged; the watcher stops
     * tracking for them.
     */
    private val hasActiveSubscription: Flow<Boolean> = premiumStatusRepository.premiumProducts
        .map { premiumProducts ->
            premiumProducts.contains(PremiumType.SUBSCRIPTION)
        }

    private val notExpiredVipConnect = dao.fetchAllNotExpired()

    /**
     * distinctUntilChanged stops the combine in the watcher from firing again when spent time
     * changes but the list stays non-empty.
     */
    private val hasRemainTimeFlow: Flow<Boolean> = notExpiredVipConnect
        .map { it.isNotEmpty() }
        .distinctUntilChanged()

    /**
     * The first dao list is emitted in full; later lists are emitted only under the throttle
     * below, filtered to packages with spent time above zero. Sharing stops five seconds after the
     * last subscriber leaves and keeps one replayed value; a restart runs this block again, so the
     * local state resets and the next list is emitted in full.
     */
    val timeUsageStatsFlow: Flow<List<TimePackageUsage>> =
        flow {
            var isInitialRun = true
            var lastEmittedSpent = 0L
            var lastSessionsSize: Int = 0
            dao.fetchAll().collect { sessions ->
                if (isInitialRun) {
                    emit(
                        value = sessions.map {
                            // Sets the baseline for later comparisons; an empty first list never
                            // enters this lambda, so the baseline stays at 0 spent and size 0.
                            lastEmittedSpent = sessions.sumOf { it.totalSpentMillis }
                            lastSessionsSize = sessions.size
                            it.asStats
                        }
                    )
                    isInitialRun = false
                } else {
                    // A shrinking list means rows were deleted, and that alone forces an emission.
                    val currentSizeIsLess = sessions.size < lastSessionsSize
                    lastSessionsSize = sessions.size
                    val currentSpentSum = sessions.sumOf { it.totalSpentMillis }
                    val isThresholdPassedAfterEmit =
                        currentSpentSum - lastEmittedSpent >= elapsedSpentSumThreshold

                    // Example: last emitted sum 10 min, now 25 min, so the 15 min difference is
                    // skipped; at 30 min it emits. An empty list also emits, because isLastSession
                    // treats it as a zero sum.
                    if (isThresholdPassedAfterEmit || currentSizeIsLess || isLastSession(sessions)) {
                        lastEmittedSpent = currentSpentSum
                        emit(
                            value = sessions.map {
                                it.asStats
                            }
                                .filter {
                                    it.totalSpentMillis > 0
                                }
                        )
                    }
                }
            }
        }
            .shareIn(
                scope = coroutineScope + ioDispatcher,
                started = SharingStarted.WhileSubscribed(5_000),
                replay = 1
            )

    /**
     * True when the coerced remaining times add up to zero or less, which includes an empty list.
     */
    fun isLastSession(packageList: List<VipTimePackageEntity>): Boolean {
        return packageList.sumOf {
            it.remainTimeCoercedMillis
        } <= 0L
    }


    // ── 1. Persist ────────────────────────────────────────────────────────────

    /**
     * Classifies [thisPackages] against [current] in-memory DB snapshot.
     *
     * - **inactive** — stored packages whose invoice is missing from [thisPackages].
     * - **toSave** — packages with remaining time that are new or whose stored
     *   state differs (the higher spent time is kept).
     * - **notExpired** — updated packages whose remaining time has run out.
     */
    private fun partitionPackages(
        thisPackages: List<ActiveTimePackage>,
        current: List<ActiveTimePackage>
    ): Triple<List<ActiveTimePackage>, List<ActiveTimePackage>, List<ActiveTimePackage>> {
        // Stored packages whose invoice is absent from the incoming list; persistTimePackages
        // deletes them.
        val inactive = current.filter { cached ->
            !thisPackages.any { updated ->
                updated.invoiceId == cached.invoiceId
            }
        }

        val toSave = mutableListOf<ActiveTimePackage>()
        val notExpired = mutableListOf<ActiveTimePackage>()

        for (updated in thisPackages) {
            val cached = current.firstOrNull { it.invoiceId == updated.invoiceId }
            // A package with no remaining time goes into notExpired, whose entries the caller
            // deletes by invoice id.
            if (cached == null) {
                // New package not in DB
                if (updated.remainTimeMillis > 0) toSave.add(updated) else notExpired.add(updated)
            } else if (cached.totalDurationMillis != updated.totalDurationMillis || cached.totalSpentMillis < updated.totalSpentMillis) {
                // Keeps the larger spent value so that time charged locally is not lost. Example:
                // stored spent 30 min, incoming 10 min with a new duration, so the merged spent is
                // 30 min.
                val merged = updated.copy(
                    totalSpentMillis = maxOf(cached.totalSpentMillis, updated.totalSpentMillis)
                )
                if (merged.remainTimeMillis > 0) toSave.add(merged)
                // Deletion here is decided by the incoming package's remaining time, not the
                // merged one.
                if (updated.remainTimeMillis <= 0) notExpired.add(updated)
            } else {
                // An unchanged package is only marked for deletion when it has run out; otherwise
                // nothing is written for it.
                if (cached.remainTimeMillis <= 0) notExpired.add(updated)
            }
        }

        return Triple(inactive, toSave, notExpired)
    }


    /**
     * Charges the time elapsed since [startTime] to the VIP time packages.
     * Does nothing when [startTime] is null.
     */
    internal fun recordSessionDuration(startTime: Long?) {
        // The charge is launched on the scope, so the caller does not wait for it.
        coroutineScope.launch(ioDispatcher) {
            startTime?.let { start ->
                val currentTimeMillis = currentTimeMillis()
                // Example: start 1_000, now 301_000, so 300_000 ms are charged.
                val extraSpent = currentTimeMillis - start
                updateRemainingTime(extraSpent)
            }
        }
    }

    /**
     * Spends [extraSpent] milliseconds from the not-expired packages in order,
     * saves the changed ones and returns the total remaining time.
     */
    private suspend fun spendVipTime(extraSpent: Long): Long {
        var leftToSpend = extraSpent
        val changed = mutableListOf<VipTimePackageEntity>()
        // Packages are drained in the order the dao returns them.
        val notExpired = notExpiredVipConnect.first()
        // The sum is the remaining time after spending. Example: packages with 10 and 30 min left,
        // charge 15 min, so the first drops to 0, the second to 25, and the total is 25.
        notExpired.sumOf {
            if (it.remainTimeCoercedMillis > 0 && leftToSpend > 0) {
                val spend = minOf(leftToSpend, it.remainTimeCoercedMillis)
                leftToSpend -= spend
                it.copy(
                    totalSpentMillis = it.totalSpentMillis + spend
                ).also { updated ->
                    changed.add(updated)
                }.remainTimeCoercedMillis
            } else {
                it.remainTimeCoercedMillis
            }
        }.let { remainTime ->
            dao.saveAll(changed)
            // Time left over after all packages are drained is logged and not carried forward.
            if (leftToSpend > 0) {
                logService.analyticLog(
                    tag, "vip_connect_overspent",
                    "leftToSpend=$leftToSpend, notExpired=${notExpired.size}, changed=${changed.size}"
                )
            }
            return remainTime
        }
    }

    private fun trackVpnSessionDuration() {
        if (vpnConnectionWatcher?.isActive == true) return
        vpnConnectionWatcher = coroutineScope.launch(defaultDispatcher) {
            var vpnSessionTracker: Job? = null
            var trackStartTimeM: Long? = null
            // Each new combined state cancels the previous handler (collectLatest), and identical
            // states are dropped first.
            combine(
                hasRemainTimeFlow,
                hasActiveSubscription,
                vpnService.state
            ) { hasRemaining, hasSubscription, vpnState ->
                (hasRemaining to hasSubscription).and(vpnState.isConnected)
            }.distinctUntilChanged().collectLatest { (hasRemaining, hasSubscription, vpnConnected) ->

                when {
                    // Stops tracking and drops the start time without charging the time since it.
                    hasSubscription || !hasRemaining -> {
                        vpnSessionTracker?.cancelAndJoin()
                        vpnSessionTracker = null
                        trackStartTimeM = null
                    }

                    // On disconnect, the time since the last checkpoint is charged once.
                    !vpnConnected -> {
                        vpnSessionTracker?.cancelAndJoin()
                        vpnSessionTracker = null
                        recordSessionDuration(trackStartTimeM)
                        trackStartTimeM = null
                    }

                    else -> {
                        // A fresh connected state restarts the checkpoint, then replaces any
                        // running ticker.
                        trackStartTimeM = currentTimeMillis()
                        vpnSessionTracker?.cancelAndJoin()
                        vpnSessionTracker = launch {
                            if (!isActive) return@launch
                            delay(spentTimeRefreshInterval)
                            // Each tick charges the time since the previous checkpoint and moves
                            // the checkpoint, so every span is charged exactly once.
                            while (true) {
                                recordSessionDuration(trackStartTimeM)
                                trackStartTimeM = currentTimeMillis()
                                if (isActive == false) break
                                delay(spentTimeRefreshInterval)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Holds the mutex for the whole spend, so row updates cannot interleave with
     * persistTimePackages.
     */
    internal suspend fun updateRemainingTime(extraSpent: Long): Unit = saveInDaoMutex.withLock {
        spendVipTime(extraSpent).let {
            settingRepository.set("v_c_remain_time", it)
        }
    }

    /**
     * A kotlinx Mutex is not reentrant, so neither locked block may call into the other.
     */
    private val saveInDaoMutex = Mutex()

    /**
     * Single authority for **updating** VIP connect package state.
     *
     * Applies merge/expiry logic atomically under [saveInDaoMutex].
     *
     * Expired packages and stored packages missing from [pkgs] are deleted;
     * afterwards the total remaining time is written to the settings.
     */
    suspend fun persistTimePackages(
        pkgs: List<ActiveTimePackage>
    ) {
        // Watching starts only once packages exist; this method never stops it.
        if (pkgs.isNotEmpty()) {
            trackVpnSessionDuration()
        }
        saveInDaoMutex.withLock {
            // Reads a single snapshot of the stored rows while holding the lock.
            val currentPackages = dao.fetchAll().first().map {
                it.asActiveTimePackage
            }
            val (inactive, toSave, notExpired) = partitionPackages(
                pkgs,
                currentPackages
            )

            // Expired and missing packages are both logged and then deleted by invoice id.
            val expiredToLog = notExpired + inactive
            if (expiredToLog.isNotEmpty()) {
                logService.analyticLog(
                    tag,
                    "vip_connect_expired",
                    expiredToLog.joinToString(";")
                )
            }
            val expiredIds: Set<String> = expiredToLog.mapTo(mutableSetOf()) {
                it.invoiceId
            }
            if (expiredIds.isNotEmpty()) {
                dao.deleteByIds(expiredIds)
            }

            if (toSave.isNotEmpty()) {
                dao.saveAll(toSave.map { it.asEntity })
            }

            // Read after the deletes and saves, so the stored total reflects the updated rows.
            val currentRemainingTime = notExpiredVipConnect.first().sumOf {
                it.remainTimeCoercedMillis
            }
            settingRepository.set("v_c_remain_time", currentRemainingTime)
        }
    }

}
