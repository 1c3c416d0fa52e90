/*
 * Keeps a persisted list of URLs marked bad, exposed as a set of their string hash codes. Rows
 * come from the DAO flow, drop out once older than the timeout, and are shared as a state flow.
 * Writes are launched on the IO dispatcher and do not wait for completion, checking the current
 * set before touching the DAO.
 */
package com.lordavex.retrofit_fabric.bad_urls_repo

import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.hoursToMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class RetrofitBadUrlsRepository(
    private val dao: RetrofitBadUrlsDao,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val buildInfo: BuildInfo
) {

    /**
     * Holds only hashes, so lookups and deletes compare url.hashCode() values rather than the URL
     * strings.
     */
    val badUrlsHashesFlow: Flow<Set<Int>> = dao.loadAll().map { urls ->
        urls.filterNot { url ->
            url.isExpired()
        }.map {
            it.code
        }.toSet()
    }.stateIn(
        scope = coroutineScope + ioDispatcher,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptySet()
    )

    init {
        // Keeps the shared flow subscribed until the first non-empty set of hashes arrives.
        coroutineScope.launch(ioDispatcher) {
            badUrlsHashesFlow.first { it.isNotEmpty() }
        }
    }

    /**
     * The debug timeout is 59 minutes and the release timeout is 3 hours.
     */
    private val BAD_URLS_TIMEOUT =
        if (buildInfo.debug) minutesToMillis(59) else hoursToMillis(3)

    private fun inCoroutineScope(block: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch(ioDispatcher) { block(this) }
    }

    /**
     * A row saved at time T counts as expired once T plus the timeout is earlier than now.
     */
    private fun BadRetrofitUrl.isExpired(): Boolean =
        (timestamp + BAD_URLS_TIMEOUT) < currentTimeMillis()

    private fun saveUrl(url: String) {
        inCoroutineScope {
            val hash = url.hashCode()
            if (!badUrlsHashesFlow.first().contains(hash)) {
                // If toBadUrl returns null, nothing is saved.
                with(BadRetrofitUrl) { url.toBadUrl() }?.run { dao.save(this) }
            }
        }
    }

    fun deleteUrl(url: String) {
        inCoroutineScope {
            val hash = url.hashCode()
            if (badUrlsHashesFlow.first().contains(hash)) dao.delete(hash)
        }
    }

    fun onReceivedUrls(allUrls: List<String>) {
        inCoroutineScope {
            val badUrls = badUrlsHashesFlow.first()
            // If stored hashes are {A, B} and the received URLs hash to [B, C], only A is deleted.
            val urlsToDelete = badUrls.minus(allUrls.map { it.hashCode() }.toSet())
            if (urlsToDelete.isNotEmpty()) dao.deleteByHashes(urlsToDelete.toList())
        }
    }

    fun saveAsBad(url: String) = saveUrl(url)
}
