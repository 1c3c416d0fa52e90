/*
 * Keeps one shared, cached list of stored URLs from the DAO and exposes it as two sets split by
 * reject reason. Writes and deletes run as fire-and-forget jobs on the IO dispatcher. Each one
 * first reads the cached list to decide whether the DAO needs calling, and the DAO's flow then
 * feeds the change back into the cache.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.daysToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.RejectedUrlEntity.Companion.toUrls
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class ThrottlingRejectedUrlsRepository(
    private val throttlingRejectedUrlsDao: ThrottlingRejectedUrlsDao,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * DAO collection stays active for five seconds after the last subscriber leaves; until the DAO
     * emits, first() returns the empty initial list.
     */
    private val rejectedUrlsFlow: Flow<List<RejectedUrlEntity>> = throttlingRejectedUrlsDao.loadAll()
        .stateIn(
            scope = coroutineScope + ioDispatcher,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * Expiry is checked each time the cached list emits, so entries older than the timeout drop
     * out of this set.
     */
    val rejectedUrls = rejectedUrlsFlow
        .map {
            it.filter {
                it.reason == RejectReason.DIRECT_FAILED && !it.isExpired()
            }.toUrls().toSet()
        }

    /**
     * Abnormal-rate entries are kept whatever their age.
     */
    val abnormalRateUrls = rejectedUrlsFlow
        .map {
            it.filter {
                it.reason == RejectReason.ABNORMAL_RATE
            }.toUrls().toSet()
        }

    private fun inCoroutineScope(block: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch(ioDispatcher) { block() }
    }

    private fun RejectedUrlEntity.isExpired(): Boolean {
        // An entry saved at time T is still valid at exactly T plus five days, and expired one
        // millisecond later.
        return timestamp + REJECTED_URLS_TIMEOUT < currentTimeMillis()
    }

    private fun saveUrl(url: String, reason: RejectReason, isOnStart: Boolean) = inCoroutineScope {
        val rejectedUrl = with(RejectedUrlEntity) { url.toRejectedUrlEntity(
            reason = reason,
            isOnStart = isOnStart
        ) } ?: return@inCoroutineScope
        val savedUrls = rejectedUrlsFlow.first()
        // An unexpired match is left as it is, so its timestamp is not refreshed.
        val oldSavedUrl = savedUrls.find { it == rejectedUrl }
        if (oldSavedUrl == null || oldSavedUrl.isExpired()) {
            throttlingRejectedUrlsDao.save(rejectedUrl)
        }
    }

    fun deleteUrl(url: String) = inCoroutineScope {
        // The DAO is called only when the cached list holds the URL.
        if (rejectedUrlsFlow.first().any { it.url == url }) {
            throttlingRejectedUrlsDao.delete(url)
        }
    }

    fun onReceivedUrls(allUrls: List<String>, isOnStart: Boolean) = inCoroutineScope {
        // Example: stored [a, b] with this flag and received [b, c] leaves [a] to delete.
        val rejectedUrls = rejectedUrlsFlow.first()
            .filter { it.isOnStart == isOnStart }.toUrls() - allUrls.toSet()
        // Skips the DAO call when no stored URL is missing from the received list.
        if (rejectedUrls.isNotEmpty()) throttlingRejectedUrlsDao.deleteByUrls(
            rejectedUrls,
            isOnStart
        )
    }

    fun saveAsAbnormalRate(url: String, isOnStart: Boolean) =
        saveUrl(url, RejectReason.ABNORMAL_RATE, isOnStart)

    fun saveAsRejected(url: String, isOnStart: Boolean) =
        saveUrl(url, RejectReason.DIRECT_FAILED, isOnStart)

    companion object {
        private val REJECTED_URLS_TIMEOUT = daysToMillis(5)
    }
}
