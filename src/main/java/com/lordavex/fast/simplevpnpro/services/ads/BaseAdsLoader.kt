/*
 * Keeps a bounded queue of preloaded ads filled in the background and hands them out only if they
 * are young enough. restartCacheRefreshing starts a coroutine that, every ten seconds, drops a
 * stale head ad and calls executeLoadProcess, which asks the subclass to load through
 * loadAdInstance. The subclass must report each load's outcome through successLoaded, loadCanceled
 * or failLoad, which adjust the shared atomic counters; failures open a growing wait window. No
 * loading happens before setGDPRComplete, while ads are disabled, or while the config sets
 * disableYaMediation.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.os.Bundle
import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.common.cancelIfActive
import com.lordavex.common.minutesToMillis
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.logger.api.LogService
import java.util.Date
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

abstract class BaseAdsLoader<T> constructor(
    protected val logService: LogService,
    protected val name: String,
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    adsConfigRepository: AdsConfigRepository,
) : AdsLoader<T> {

    private var isAdsDisabled = false
    private var isGDPRCompleted = false

    /**
     * Exceptions thrown in coroutines launched on this scope are logged under name.
     */
    private val supervisorScope: CoroutineScope = scope + CoroutineExceptionHandler { _, throwable ->
        logService.logError(name, throwable)
    }
    /**
     * Holds the current refresh job; restartCacheRefreshing swaps it with compare-and-set so that
     * only one job stays registered.
     */
    private val queueRefreshingJob: MutableStateFlow<Job?> = MutableStateFlow(null)
    /**
     * Holds at most 300 ads; offer returns false when the queue is full, so an ad loaded then is
     * dropped.
     */
    protected val adQueue = ArrayBlockingQueue<AdsLoader.AdResource<T>>(300)
    protected val adsConfig: Flow<AdsConfig> = adsConfigRepository.adsConfig

    private val errorWaitMillis = secondsToMillis(10)
    private val errorMaxWaitMillis = minutesToMillis(5)

    /**
     * Caps the number of loads in flight plus ads already queued.
     */
    var MAX_LOAD_PROCESS_COUNT = 1
    var MAX_ADS_LIVE_TIME_MINUTES = 60
    private val loadProcessCount = AtomicInteger(0)
    private val loadErrorCount = AtomicInteger(0)

    private val errorTimeMillis = AtomicLong(0L)
    private val afterErrorAwaitTimeoutMillis = AtomicLong(0L)
    /**
     * Both values are reset to zero after a success, which makes this false until the next
     * failure.
     */
    private fun isErrorWaitPeriodOngoing(): Boolean {
        return errorTimeMillis.get() + afterErrorAwaitTimeoutMillis.get() >
            Date().time
    }

    private fun loadAdInstanceStart() {
        loadProcessCount.incrementAndGet()
        loadAdInstance()
    }

    /**
     * Frees a load slot and clears the backoff, but loadErrorCount is left as it is and only goes
     * down in the refresh loop.
     */
    fun successLoaded(ad: T) {
        adQueue.offer(
            AdsLoader.AdResource(
                adInstance = ad,
                loadTime = Date().time,
            ),
        )

        safeDecrement(loadProcessCount)
        afterErrorAwaitTimeoutMillis.set(0)
        errorTimeMillis.set(0)
        logService.analyticLog("ya_%s_lr_loaded".format(name), Bundle())
    }

    fun loadCanceled() {
        safeDecrement(loadProcessCount)
    }

    /**
     * The wait starts at 10 s and doubles on each failure without a success in between, capped at
     * 5 min: 10, 20, 40, 80, 160, 300, 300 s. The raised error count also blocks
     * executeLoadProcess until the refresh loop counts it back to zero, one step per 10 s tick.
     */
    fun failLoad(code: Int, message: String) {
        safeDecrement(loadProcessCount)
        loadErrorCount.incrementAndGet()
        var afterErrorAwaitTimeout = afterErrorAwaitTimeoutMillis.get()
        afterErrorAwaitTimeout = if (afterErrorAwaitTimeout == 0L) {
            errorWaitMillis
        } else {
            afterErrorAwaitTimeout * 2
        }
        afterErrorAwaitTimeout =
            if (afterErrorAwaitTimeout > errorMaxWaitMillis) {
                errorMaxWaitMillis
            } else {
                afterErrorAwaitTimeout
            }
        afterErrorAwaitTimeoutMillis.set(afterErrorAwaitTimeout)
        errorTimeMillis.set(Date().time)

        Bundle().apply {
            putInt("code", code)
            putString("message", message)
        }.let {
            logService.analyticLog("ya_%s_lr_fail".format(name), it)
        }
    }

    /**
     * Loads are triggered before and after the poll, so the slot freed by taking an ad is
     * refilled. The blocking poll runs on the IO dispatcher. An empty result after the timeout, or
     * an ad at least MAX_ADS_LIVE_TIME_MINUTES old, raises InterruptedException; a stale ad has
     * already left the queue by then.
     */
    override suspend fun getAdsInstance(timeout: Long, unit: TimeUnit): AdsLoader.AdResource<T> {
        executeLoadProcess()
        val adInstance = withContext(ioDispatcher) { adQueue.poll(timeout, unit) }
        executeLoadProcess()
        checkAdInstance(adInstance)
        return adInstance!!
    }

    /**
     * checkAdInstance throws on null, so this never returns null.
     */
    override suspend fun getAdsInstanceNow(): AdsLoader.AdResource<T>? {
        executeLoadProcess()
        val adInstance = adQueue.poll()
        executeLoadProcess()
        checkAdInstance(adInstance)
        return adInstance
    }

    override suspend fun getAvailableAdsCount(): Int = adQueue.size

    private fun checkAdInstance(adInstance: AdsLoader.AdResource<T>?) {
        if (adInstance == null) {
            throw InterruptedException()
        } else if (loadTimeExceded(adInstance.loadTime)) {
            throw InterruptedException()
        }
    }

    /**
     * With the default of 60, an ad loaded 60 minutes ago or earlier counts as expired.
     */
    private fun loadTimeExceded(loadTime: Long): Boolean {
        return (Date().time - loadTime) >=
            minutesToMillis(MAX_ADS_LIVE_TIME_MINUTES)
    }

    /**
     * Loads once right away and again after 10 s; each later tick lowers the error count by one,
     * prunes the head and loads.
     */
    private fun startQueueRefreshing(): Job {
        return supervisorScope.launch(ioDispatcher) {
            executeLoadProcess()
            delay(secondsToMillis(10))
            if (!isActive) return@launch
            executeLoadProcess()
            while (true) {
                safeDecrement(loadErrorCount)
                checkAdLoadTime()
                delay(secondsToMillis(10))
                if (!isActive) return@launch
                executeLoadProcess()
            }
        }
    }

    /**
     * Stale ads in smaller queues are kept here and are rejected only when they are handed out.
     */
    private fun checkAdLoadTime() {
        // for 3 and more cached ads
        if (adQueue.size < 3) {
            return
        }
        val adInstance = adQueue.peek() ?: return
        if (loadTimeExceded(adInstance.loadTime)) {
            adQueue.remove(adInstance)
        }
    }

    // Decrements by one without going below zero
    private fun safeDecrement(counter: AtomicInteger) {
        // If another thread changes the counter between the read and the write, compareAndSet
        // fails and the loop rereads it.
        do {
            val current = counter.get()
            if (current == 0) {
                break
            }
        } while (!counter.compareAndSet(current, current - 1))
    }

    /**
     * The checks run in order, so a load starts only when every gate passes and nothing is in
     * backoff.
     */
    private suspend fun executeLoadProcess() {
        if (isAdsDisabled) return
        if (!isGDPRCompleted) return
        if (isYaMediationDisabled()) return
        if (isErrorWaitPeriodOngoing()) return
        if (loadProcessCount.get() + adQueue.size >= MAX_LOAD_PROCESS_COUNT) {
            return
        }
        if (loadErrorCount.get() != 0) {
            return
        }

        // Starts loads until the slots are full, yielding between starts. With the default max of
        // 1 and nothing queued or in flight, i=1 starts exactly one load.
        for (i in MAX_LOAD_PROCESS_COUNT downTo 1) {
            if (loadProcessCount.get() + adQueue.size >= i) {
                break
            }
            loadAdInstanceStart()
            yield()
        }
    }

    abstract fun loadAdInstance()

    fun onDerivedClassInitComplete() {
        restartCacheRefreshing()
    }

    /**
     * If another restart stored its job in the meantime, the compare-and-set fails, this new job
     * is cancelled, and the cycle repeats against the newer job.
     */
    fun restartCacheRefreshing() {
        supervisorScope.launch(defaultDispatcher) {
            while (true) {
                val lastJob = queueRefreshingJob.value
                lastJob.cancelAndJoinIfActive()
                clearCache()
                val newJob = startQueueRefreshing()
                if (queueRefreshingJob.compareAndSet(lastJob, newJob)) {
                    break
                }
                newJob.cancel()
            }
        }
    }

    override fun setAdsDisables(disable: Boolean) {
        isAdsDisabled = disable
    }

    override fun setGDPRComplete() {
        isGDPRCompleted = true
    }

    /**
     * A config that does not arrive within 500 ms counts as disabled, which skips loading for that
     * call.
     */
    private suspend fun isYaMediationDisabled(): Boolean = withContext(ioDispatcher) {
        withTimeoutOrNull(500) {
            adsConfig.first().disableYaMediation
        } ?: true
    }

    /**
     * Stops only the refresh job; ads already queued stay in the queue.
     */
    override fun destroy() {
        queueRefreshingJob.value.cancelIfActive()
    }

    private fun clearCache() {
        adQueue.clear()
    }
}
