/*
 * Keeps an in-memory set of interstitial ads at a target size. It fills the set by fetching ad
 * data and downloading each image with Glide, and trims the oldest ads when the set is too big.
 * Cache work runs as one lazy job at a time, held in a StateFlow. ensureCash waits for the current
 * job to finish, while setCash cancels it. Both swap in the new job with compareAndSet. popAd
 * takes the oldest ad and triggers a refill, and setCacheSize changes the target.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.entities.InterstitialAd
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class InterstitialAdRepository(
    @SupervisorScope private val scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val adDataRepository: InterstitialAdDataRepository,
    private val logService: LogService,
    @CompletedJob completedJob: Job,
    private val context: Context
) {

    companion object {
        /**
         * The wait grows with the attempt number: 300, 600 and then 900 ms, so the third failure
         * still waits 900 ms before returning null.
         */
        private const val IMAGE_LOAD_ATTEMPT_INTERVAL = 300L
        private const val MAX_IMAGE_LOAD_ATTEMPTS = 3
    }

    private val tag = getClassNameTag()

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, throwable)
    }
    /**
     * Errors thrown in coroutines launched here are logged through the handler instead of escaping
     * to the scope.
     */
    private val supervisorScope = scope + exceptionHandler

    // CACHE
    private val adCash = mutableSetOf<InterstitialAd>()
    /**
     * Seeded with an already completed job, so the first join returns at once.
     */
    private val handleCashJob = MutableStateFlow(completedJob)
    private val adCashMutex = Mutex()

    // SETTINGS
    private var interCashSize = 1

    // -- LOGIC
    private fun ensureCash() {
        supervisorScope.launch(defaultDispatcher) {
            // The loop retries when another caller swapped in its own job between the join and the
            // compareAndSet.
            while (true) {
                val lastJob = handleCashJob.value.apply { join() }
                val newJob = handleCash()
                // The new job is lazy, so a job that loses the swap is cancelled before it ever
                // runs.
                if (handleCashJob.compareAndSet(lastJob, newJob)) {
                    newJob.start()
                    break
                }
                newJob.cancel()
            }
        }
    }

    private fun handleCash(): Job {
        return supervisorScope.launch(defaultDispatcher, start = CoroutineStart.LAZY) {
            // Example: 3 cached with a target of 1 gives 2, so the two oldest are trimmed; 0
            // cached with a target of 2 gives -2, so two ads are added.
            val difference = adCash.size - interCashSize
            if (difference > 0) {
                trimCash(adCash.size - interCashSize)
            } else if (difference < 0) {
                supplementCash(difference * -1)
            }
        }
    }

    /**
     * submit().get() blocks the thread, so the download runs on the IO dispatcher.
     */
    private suspend fun loadImage(url: String): Drawable? = withContext(ioDispatcher) {
        var attemp = 1
        repeat(MAX_IMAGE_LOAD_ATTEMPTS) {
            try {
                @Suppress("BlockingMethodInNonBlockingContext")
                return@withContext Glide.with(context).load(url).submit().get()
            } catch (e: Exception) {
                logService.logError("load_image$tag", e)
                delay(IMAGE_LOAD_ATTEMPT_INTERVAL * attemp)
                attemp++
            }
        }
        return@withContext null
    }

    private fun setCash() {
        supervisorScope.launch(defaultDispatcher) {
            while (true) {
                // Unlike ensureCash, this cancels the running job so that a new target takes
                // effect at once.
                val lastJob = handleCashJob.value.apply { cancelAndJoin() }
                val newJob = handleCash()
                if (handleCashJob.compareAndSet(lastJob, newJob)) {
                    newJob.start()
                    break
                }
                newJob.cancel()
            }
        }
    }

    private suspend fun supplementCash(difference: Int) {
        if (difference <= 0) return

        var loops = difference
        // loops drops only when an image loads, so the loop keeps fetching until enough ads are
        // added or the job is cancelled. Null data waits 2 s, while a failed image moves straight
        // on to fresh data.
        while (true) {
            val data = adDataRepository.getInterstitialAdData()
            if (data == null) {
                logService.analyticLog("got_null_ad$tag")
                delay(2.secondsToMillis())
            } else {
                loadImage(data.imageUrl)?.let { drawable ->
                    adCashMutex.withLock { synchronized(adCash) { adCash.add(data.toInterstitialAd(drawable)) } }
                    loops--
                }
            }
            if (loops <= 0) break
        }
    }

    private suspend fun trimCash(extra: Int) {
        // Takes the oldest ads by timestamp, so the newest ones stay cached.
        val deleteAds = synchronized(adCash) { adCash.sortedBy { it.timestamp }.take(extra) }
        adCashMutex.withLock { synchronized(adCash) { adCash.removeAll(deleteAds) } }
    }
    // -- INTERNAL LOGIC

    // METHODS
    val availableAdsCount get() = adCash.size

    fun loadAd() {
        ensureCash()
    }

    fun popAd(): InterstitialAd? {
        // Hands out the oldest ad and takes it out of the set at once.
        val ret = synchronized(adCash) { adCash.minByOrNull { it.timestamp }?.also { adCash.remove(it) } }

        // The refill counts the cache after the removal, so the taken ad is replaced.
        supervisorScope.launch(defaultDispatcher) {
            // ensureCash launches its own coroutine, so this call only queues the refill behind
            // any running cache job.
            ensureCash()
        }

        return ret
    }

    fun setCacheSize(size: Int) {
        // With an unchanged size, the cache is rebuilt only when it is empty.
        if (interCashSize == size) {
            if (adCash.isEmpty()) {
                setCash()
            }
            return
        }

        interCashSize = size

        setCash()
    }

}
