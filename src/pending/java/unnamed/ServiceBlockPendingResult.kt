/*
 * Checks the direct or proxy endpoint groups, packs the outcome into a Bundle, and summarizes both
 * lists; unsatisfied groups count as failures, but only mandatory ones fail the check.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class ServiceBlockPendingResult(
    val proxy: ArrayList<EndpointGroupResult>,
    val direct: ArrayList<EndpointGroupResult>,
    val coroutineScope: CoroutineScope,
    val isVPN: Boolean
) {

    suspend fun checkEndpoints(isDirect: Boolean): Bundle {
        val checkGroup = if (isDirect) {
            direct
        } else {
            proxy
        }
        val disabledGroup = ArrayList<EndpointGroupResult>()
        checkGroup.forEach {
            if (it.isSatisfied()) disabledGroup.add(it)
        }

        // Keeps only the unsatisfied groups, whose host, port and last message form the error
        // text.
        val endpoints = checkGroup - disabledGroup.toSet()
        val errorMessage = endpoints.joinToString(
            separator = "; ",
            transform = { "Target ${it.endpoint.resolvedHost}:${it.endpoint.port}, ${it.lastCheckMessage};" })

        // Calls every chosen group's checker, satisfied or not, even when the outcome is SUCCESS.
        val requestedHosts = checkGroup.map {
            "$it, sussesEndpoint: ${
                it.checker.check()
            })"
        }
            .joinToString(
                separator = "; ",
            )

        val result = Bundle()
        if (!isVPN) result.putString("mode", "direct")
        // For example, with mandatory A and optional B both unsatisfied, the result is
        // CHECK_FAILED listing both; with only B unsatisfied, the result is SUCCESS. The mode key
        // stays in either case.
        endpoints.forEach {
            if (it.mandatory) {
                result.putString("CHECK_FAILED", errorMessage)
                result.putString("all_targets", requestedHosts)
                return result
            }
        }
        result.putString("SUCCESS", "SUCCESS")
        return result
    }

    suspend fun summarize(): List<EndpointSummary> {
        // Splits proxy groups by the mandatory flag, giving at most two summaries, each true only
        // when all its groups are satisfied.
        return proxy.map { it.mandatory to it.isSatisfied() }
            .groupBy { it.first }
            .map { (mandatory, statuses) ->
                EndpointSummary(mandatory, statuses.all { it.second })
            }
    }

    /**
     * Also true when direct has no mandatory group.
     */
    suspend fun allSucceed(): Boolean = direct.filter { it.mandatory }.all { it.isSatisfied() }


    override fun toString(): String {
        return "ServiceBlockPendingResult(proxy=$proxy, direct=$direct, coroutineScope=$coroutineScope, isVPN=$isVPN)"
    }

    override fun hashCode(): Int {
        var result = proxy.hashCode()
        result = 31 * result + direct.hashCode()
        result = 31 * result + coroutineScope.hashCode()
        result = 31 * result + isVPN.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceBlockPendingResult) return false

        return proxy == other.proxy &&
                direct == other.direct &&
                coroutineScope == other.coroutineScope &&
                isVPN == other.isVPN
    }
}
