/*
 * Handles one LoadResult per emit: a failure is rethrown, and a success is filtered against the
 * repository's recently used configs. One unused config is chosen, the choice is logged, and the
 * recently used list is emitted downstream paired with the chosen config.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConnectConfigEmitter(
    val downstream: FlowCollector<Any?>,
    val repository: ConnectConfigRepository,
    val type: RequestType,
    val whitelist: Boolean,
    val connectionAttemptId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as LoadResult
        val recentlyUsedConfigs = repository.selectedTypeAndWhitelist.value as List<*>
        if (result is LoadFailure) {
            throw result.error
        }
        val cachedConfigs = (result as LoadSuccess).data as List<*>
        // Membership uses contains on the config objects, so the config type's equality decides
        // what counts as used.
        val unusedConfigs = cachedConfigs.filter { !recentlyUsedConfigs.contains((it as CachedConfig).config) }
        // An empty cache, or a cache in which every config was recently used, throws and reports
        // the cache size.
        val selectedConfig = (unusedConfigs.pickOrNull() as CachedConfig?)?.config
            ?: throw Exception("No unused configs found. Cache size: ${cachedConfigs.size}")

        // unused_cached_count subtracts one for the config just chosen.
        repository.logger.logEvent(
            "ConnectConfigRepository", "config_found",
            "connectionAttemptId" to connectionAttemptId,
            "found_type" to selectedConfig.type.toString(),
            "unused_cached_count" to (unusedConfigs.size - 1),
            "requested_type" to type,
            "requested_whitelist" to whitelist,
            "config_whitelist" to selectedConfig.whitelist,
        )

        downstream.emit(recentlyUsedConfigs to selectedConfig)
    }
}
