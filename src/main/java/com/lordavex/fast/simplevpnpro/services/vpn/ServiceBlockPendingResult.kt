/*
 * Holds proxy and direct endpoint-group check results and turns them into pass/fail answers and
 * analytics logs. The check methods suspend on each group's isSuccess and combine the outcomes by
 * the mandatory flag. The log methods launch on the supplied scope and send Bundles built by
 * getLogInfo.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.os.Bundle
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class ServiceBlockPendingResult(
    private val proxy: List<EndpointGroupResult>,
    private val direct: List<EndpointGroupResult>,
    private val coroutineScope: CoroutineScope,
    private val isVPN: Boolean,
) {

    /**
     * Keys carry a DIRECT or PROXY suffix, so the bundles for the two paths can be merged without
     * clashing; only the shared isVPN key is overwritten, with the same value.
     */
    private suspend fun getLogInfo(isDirect: Boolean): Bundle {
        val list = if (isDirect) direct else proxy

        val successEndpoints = list.filter { it.isSuccess() }
        val successList = successEndpoints.map { "${it.type}, isMandatory: ${it.isMandatory}" }
            .joinToString("; ")
        // Failed entries are those not equal to any successful entry.
        val failedList = (list - successEndpoints.toSet()).map { "${it.type}, isMandatory: ${it.isMandatory}" }
            .joinToString("; ")
        // Awaiting each successEndpoint suspends until that group's result is available.
        val info = list.map { "$it, sussesEndpoint: ${it.successEndpoint.await()})" }.joinToString("; ")

        val status = if (isDirect) "DIRECT" else "PROXY"

        return Bundle().apply {
            putBoolean("isVPN", isVPN)
            putString("SUCCESS_$status", successList)
            putString("FAILED_$status", failedList)
            putString("INFO_$status", info)
        }
    }

    /**
     * Yields at most two results, one per mandatory flag. For example, mandatory groups [true,
     * false] and optional [true] give (true, false) and (false, true). An empty proxy list gives
     * an empty list.
     */
    suspend fun isAllProxySuccess(): List<ServiceBlockResults> {
        return proxy.map { it.isMandatory to it.isSuccess() }
            .groupBy({ it.first }, { it.second })
            .map {
                ServiceBlockResults(
                    isMandatory = it.key,
                    success = it.value.all { it }
                )
            }
    }

    suspend fun isMandatoryDirectSuccess(): Boolean {
        // With no mandatory direct groups, the answer is true.
        return direct.filter { it.isMandatory }
            .ifEmpty { return true }
            .all { it.isSuccess() }
    }

    suspend fun isMandatoryProxySuccess(): Boolean {
        return proxy.filter { it.isMandatory }
            .ifEmpty { return true }
            .all { it.isSuccess() }
    }

    fun logAllResult(logService: LogService) {
        // Returns at once. Failures while building or sending the log are reported through
        // logError instead of being thrown to the caller.
        coroutineScope.launch {
            try {
                // Builds the direct bundle first, then merges the proxy keys into it.
                val bundle = getLogInfo(isDirect = true)
                    .apply { putAll(getLogInfo(isDirect = false)) }
                logService.analyticLog(tag, "block_detection_all_results", bundle)
            } catch (e: Exception) {
                logService.logError(tag, "log_all_result_error", e)
            }
        }
    }

    fun logDirectResult(logService: LogService) {
        coroutineScope.launch {
            try {
                logService.analyticLog(
                    tag, "block_detection_direct_results",
                    getLogInfo(
                        isDirect = true
                    )
                )
            } catch (e: Exception) {
                logService.logError(tag, "log_direct_result_error", e)
            }
        }
    }

    fun logProxyResult(logService: LogService) {
        coroutineScope.launch {
            try {
                logService.analyticLog(
                    tag, "block_detection_proxy_results",
                    getLogInfo(
                        isDirect = false
                    )
                )
            } catch (e: Exception) {
                logService.logError(tag, "log_proxy_result_error", e)
            }
        }
    }

    companion object {
        private const val tag = "ServiceBlockResult"
    }
}
