/*
 * Keeps the vip_time_packages table in step with package lists it is given and deducts used time
 * from the stored packages. refreshPackages diffs an incoming list against the stored rows through
 * computeDiff, deletes the packages the diff marks for removal, writes the ones to update and may
 * launch a background worker. reportRemainingTime deducts time through spendTime. Both do their
 * read-modify-write under one mutex and end by storing the summed remaining time under
 * "v_c_remain_time".
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VipTimePackageSpentManager(
    private val serviceScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val preferencesHelper: PreferenceStore,
    private val vipTimePackageExtractor: ConnectResult,
    private val vipDatabase: VipDatabase,
    private val logger: AppLogger,
    sessionManager: SessionStore,
    appContext: AppInfoProvider
) {
    /**
     * The last launched worker, checked so that a new one starts only when none is active.
     */
    private var workerJob: Job? = null

    private val converter =
        VipTimeConverter(sessionManager.sessionFlow, 27.toByte())
    /**
     * Package rows read from vip_time_packages; spendTime and the remaining-time totals use its
     * first emission as the current package list.
     */
    private val packagesFlow =
        DbFlows.observeTables(
            vipDatabase.db,
            false,
            arrayOf("vip_time_packages"),
            PackageRowReader(19.toByte())
        )
    private val mappedPackagesFlow = FlowTransforms.adapt(PackageFlowMapper(packagesFlow, 7.toByte()))
    /**
     * The upstream stays active for 5000 ms after the last subscriber leaves, and the single
     * replayed value never expires.
     */
    private val flowSharing =
        VipTimeFlow(VipTimePackageTask(this, 0.toByte()), 19.toByte()).shareIn(
            serviceScope + ioDispatcher,
            SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            1
        )
    /**
     * Serializes refreshPackages and reportRemainingTime so their table reads and writes cannot
     * interleave.
     */
    private val lock = Mutex()
    private val refreshWorkTimeout = 5.toDuration(DurationUnit.MINUTES)
    private val refreshPeriod = AppUtilsKt.durationOf(20)

    companion object {
        // Splits the packages into tracked ones that are gone, ones to store and ones that are used up.
        fun computeDiff(
            newPackages: List<VipTimePackage>,
            trackedPackages: ArrayList<VipTimePackage>
        ): DiffResult {
            // Packages are matched by invoiceId alone; a tracked package whose id is absent from
            // newPackages is reported as missing.
            val missingPackages = trackedPackages.filter { tracked ->
                newPackages.none { it.invoiceId == tracked.invoiceId }
            }

            val entitiesToUpdate = mutableListOf<VipTimePackage>()
            val entitiesNotInETC = mutableListOf<VipTimePackage>()

            for (newPackage in newPackages) {
                val old = trackedPackages.firstOrNull { it.invoiceId == newPackage.invoiceId }

                if (old != null) {
                    val oldEnd = old.spentTime
                    val oldStart = old.totalTime
                    val newStart = newPackage.totalTime
                    val newEnd = newPackage.spentTime
                    // A package counts as changed when totalTime differs or the new spentTime is
                    // larger; a smaller new spentTime alone is ignored, so spent time never goes
                    // backwards here.
                    val changed = oldStart != newStart || oldEnd < newEnd

                    if (changed) {
                        // Keeps the larger spentTime, e.g. old total 100, spent 30 and new total
                        // 120, spent 20 count as changed because the totals differ, and the merged
                        // package has total 120, spent 30.
                        val mergedEnd = if (oldEnd < newEnd) newEnd else oldEnd
                        val updated = VipTimePackage(
                            invoiceId = newPackage.invoiceId,
                            name = newPackage.name,
                            timestamp = newPackage.timestamp,
                            totalTime = newPackage.totalTime,
                            spentTime = mergedEnd
                        ).takeIf { it.remaining() > 0 }

                        // The merged package is kept only while its remaining() is positive; the
                        // used-up check below looks at newPackage, not at the merged one.
                        updated?.let(entitiesToUpdate::add)
                        if (newPackage.remaining() <= 0) entitiesNotInETC.add(newPackage)
                    } else {
                        // An unchanged package is listed only when the stored copy is already used
                        // up; otherwise nothing is written for it.
                        if (old.remaining() <= 0) entitiesNotInETC.add(newPackage)
                    }
                } else {
                    // A package not tracked before is stored if it still has time, otherwise only
                    // listed as used up.
                    if (newPackage.remaining() > 0) {
                        entitiesToUpdate.add(newPackage)
                    } else {
                        entitiesNotInETC.add(newPackage)
                    }
                }
            }

            return DiffResult(missingPackages, entitiesToUpdate, entitiesNotInETC)
        }
    }

    suspend fun refreshPackages(list: List<VipTimePackage>) {
        if (list.isNotEmpty()) {
            // A worker starts only for a non-empty list and only when no earlier worker is active;
            // this happens before the lock is taken.
            val job = workerJob
            if (job == null || !job.isActive) {
                workerJob = serviceScope.launch(
                    defaultDispatcher,
                    block = VipTimePackageTask(this, 1.toByte())
                )
            }
        }

        // This part runs even for an empty list, and then computeDiff reports every stored package
        // as missing, so all of them are deleted.
        lock.withLock {
            val entities = vipDatabase.observeAll().first()
            val stored = ArrayList(entities.map {
                VipTimePackage(
                    invoiceId = it.invoiceId,
                    name = it.name,
                    timestamp = it.timestamp,
                    totalTime = it.totalTime,
                    spentTime = it.spentTime
                )
            })
            val packageList = computeDiff(list, stored)

            val missingPackages = packageList.packagesToDelete + packageList.missingPackages

            if (missingPackages.isNotEmpty()) {
                logger.logEvent(
                    "VipTimePackageSpentManager",
                    "vip_connect_expired",
                    missingPackages.joinToString(";")
                )
            }

            // ifEmpty { null } skips the DELETE when nothing is to be removed; toSet drops
            // repeated ids, e.g. ids A, A, B give a set of two.
            val expiredIds = missingPackages.map { it.invoiceId }.ifEmpty { null }?.toSet()
            if (expiredIds != null) {
                logger.logEvent(
                    "VipTimePackageSpentManager",
                    "vip_connect_expired",
                    expiredIds.joinToString(";")
                )
                // The placeholder list is sized to the id set, and the statement receives that
                // same set.
                val builder = StringBuilder()
                builder.append("DELETE FROM vip_time_packages where invoiceId IN (")
                QueryUtils.appendPlaceholders(expiredIds.size, builder)
                val query = builder.append(")").toString()
                DbTransactions.executeBlocking(
                    vipDatabase.db,
                    false,
                    true,
                    VipPackageStatement(query, expiredIds, 28.toByte())
                )
            }

            // The packages to update are converted to entity rows and written in one statement;
            // nothing is written when the list is empty.
            if (packageList.packagesToUpdate.isNotEmpty()) {
                val updatedEntities = packageList.packagesToUpdate.map {
                    VipTimePackageEntity(
                        invoiceId = it.invoiceId,
                        name = it.name,
                        timestamp = it.timestamp,
                        totalTime = it.totalTime,
                        spentTime = it.spentTime
                    )
                }
                DbTransactions.executeSuspending(
                    vipDatabase.db,
                    false,
                    true,
                    VipPackageStatement(vipDatabase, updatedEntities, 29.toByte())
                )
            }

            // The total is recomputed after the writes from the first emission of packagesFlow and
            // stored in preferences.
            val packagesRemainingTime = packagesFlow.first().sumOf { it.remaining() }
            preferencesHelper.putLong(packagesRemainingTime, "v_c_remain_time")
        }
    }

    /**
     * Deducts totalSpendTime greedily in the order packagesFlow lists the packages, each up to its
     * remaining time, and returns the remaining total, e.g. spending 50 over remaining 30 and 40
     * adds 30 and 20 to spentTime and returns 0 + 20 = 20.
     */
    suspend fun spendTime(totalSpendTime: Long): Long {
        val changedEntities: MutableList<VipTimePackageEntity> = mutableListOf()
        var spendTime = totalSpendTime
        val notExpiredEntities = packagesFlow.first()
        var remainingTime: Long = 0L

        notExpiredEntities.forEach { entity ->
            var previousRemaining = entity.remaining()
            // A package without positive remaining time is left unchanged, but its remaining()
            // still goes into the total, even when negative.
            if (previousRemaining > 0 && spendTime > 0) {
                val toSpend = spendTime.coerceAtMost(previousRemaining)
                spendTime -= toSpend
                val updatedEntity = VipTimePackageEntity(
                    invoiceId = entity.invoiceId,
                    name = entity.name,
                    timestamp = entity.timestamp,
                    totalTime = entity.totalTime,
                    spentTime = entity.spentTime + toSpend
                )
                changedEntities.add(updatedEntity)
                previousRemaining = updatedEntity.remaining()
            }
            remainingTime += previousRemaining
        }

        // This write also runs when no package changed, with an empty list.
        DbTransactions.executeSuspending(
            vipDatabase.db,
            false,
            true,
            VipPackageStatement(vipDatabase, changedEntities, 29.toByte())
        )

        // Time left after every package is drained is not deducted anywhere; it is only logged.
        if (spendTime > 0) {
            logger.logEvent(
                "VipTimePackageSpentManager",
                "vip_connect_overspent",
                "leftToSpend=$spendTime, notExpired=${notExpiredEntities.size}, changed=${changedEntities.size}"
            )
        }

        return remainingTime
    }

    /**
     * The argument is handed to spendTime as the amount to spend, under the same lock that
     * refreshPackages uses.
     */
    suspend fun reportRemainingTime(remainingTime: Long) {
        lock.withLock {
            val packagesRemainingTime = spendTime(remainingTime)
            preferencesHelper.putLong(packagesRemainingTime, "v_c_remain_time")
        }
    }
}
