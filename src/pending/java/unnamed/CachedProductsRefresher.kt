/*
 * Streams stored products to a collector, first refreshing them unless the config is in
 * cachedState and the stored set is recent. A refresh retries with backoff, waits up to
 * timeoutMillis for one result, stores it on the DAO dispatcher and moves activeAt to
 * refreshedState. Failures, including a timeout, are emitted with the pre-refresh products, and
 * the throttled DAO stream follows either way.
 */
package unnamed

import com.lordavex.purchases.api.BillingNotAvailable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun FlowCollector<ConfigResult>.refreshCachedProducts(
    retryCount: Byte,
    retryDelayMs: Long,
    config: RemoteConfig,
    cachedState: CacheState,
    refreshedState: CacheState
) {
    // Snapshot taken before any write, so a Failure carries the old list.
    val cachedProducts = config.productDao.products.first()

    // Stored products younger than 3 hours are used as they are
    val shouldSkipRefresh = config.activeAt == cachedState && try {
        cachedProducts.isNotEmpty() && System.currentTimeMillis() - cachedProducts.last().timestamp <= 10_800_000L
    } catch (e: Exception) {
        false
    }

    if (!shouldSkipRefresh) {
        runCatching {
            val productsFlow = retryWithBackoff(retryCount, retryDelayMs) {
                config.productRepository.getAllProducts()
            }
            val result = withTimeoutOrNull(config.timeoutMillis) { productsFlow.first() }
                ?: throw BillingNotAvailable(null)

            if (result is ConfigResult.Failure) {
                throw result.exception
            }

            val recentDate = (result as ConfigResult.Success).data
            withContext(config.productDao.dispatcher) {
                config.productDao.setNewProducts(recentDate)
            }
            // Set only after a successful write, so a failed refresh is tried again on the next
            // call.
            config.activeAt = refreshedState
        }.onFailure { exception ->
            emit(
                ConfigResult.Failure(
                    exception = exception,
                    cachedData = cachedProducts
                )
            )
        }
    }

    // Keep emitting the stored products
    emitAll(config.productDao.products.throttle())
}
