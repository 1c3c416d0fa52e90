/*
 * Runs a connectivity-aware check loop that emits one RuleOutcome and records one matching
 * reportResult per pass until the collecting coroutine is cancelled. Each pass first runs
 * diskCache.flowCheck; only a failed result leads to querying DirectChecker for global and
 * whitelist access. If global access is known to be missing and no whitelist bypass applies, it
 * waits for direct internet and re-checks. If that wait fails, the check result is replaced by an
 * override outcome.
 */
package unnamed

import com.lordavex.direct_checker.DirectChecker
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

internal class DirectConnectionCheck(
    private val networkLogger: NetworkLogger?,
    private val diskCache: DiskCache,
    private val clock: Clock,
    private val enableCache: Boolean,
    private val requestFunc: RequestFunc,
    private val customTimeout: NetworkTimeout?,
    private val connectionTimeout: Long,
) : suspend FlowCollector<RuleOutcome>.() -> Unit {

    override suspend fun invoke(p1: FlowCollector<RuleOutcome>) {
        val directChecker: DirectChecker = diskCache.directChecker
        val tag = diskCache.tag
        val logger = diskCache.logger
        with(p1) {
            // A disabled network logger ends the flow before anything is emitted or reported.
            if (networkLogger != null && networkLogger.isDisabled) return
            while (currentCoroutineContext().isActive) {
                // Declared as var because a successful wait for direct internet replaces it with a
                // fresh check result.
                var checked = diskCache.flowCheck(clock.checkRequest(), enableCache, requestFunc)
                if (!checked.passed) {
                    // Need to check network status
                    val isPreciseTimeoutNeeded = customTimeout == null
                    val status = directChecker.check(
                        ConnectivityMode.Both,
                        isPreciseTimeoutNeeded,
                    )
                    // A null global status is only logged; because the test below blocks only on
                    // false, an unknown status never triggers the wait.
                    if (status.hasGlobalAccess == null)
                        logger.logWarning(
                            tag,
                            "warning_no_global_net_status",
                            true,
                        )
                    val bypassStatus =
                        diskCache.preferences.booleanFlow("whitelist_bypass_available", false)
                            .first()
                    // Stored bypass false gives Global, so the wait needs real global access; true
                    // gives Any, so whitelisted access also ends the wait.
                    val direct = bypassStatus.not()
                        .let { bypassNotAvailable ->
                            if (bypassNotAvailable) ConnectivityMode.Global
                            else ConnectivityMode.Any
                        }
                    // Only a known missing global access blocks, unless the whitelist can be bypassed
                    val canMakeRequest = status.hasGlobalAccess != false ||
                            (bypassStatus && status.hasWhitelistAccess == true)
                    // Example: hasGlobalAccess false, bypass true and hasWhitelistAccess true
                    // makes this true, so the wait is skipped and the failed check result is
                    // emitted below.
                    if (canMakeRequest.not()) {
                        // The timeout is logged in seconds using integer division, so 30500 ms is
                        // logged as 30.
                        logger.logEvent(
                            tag,
                            "waiting_for_direct_internet",
                            "mode" to "$direct",
                            "max_offline_timeout_sec" to connectionTimeout / 1000,
                            "has_whitelist_access" to "${status.hasWhitelistAccess}",
                        )
                        // Without a custom timeout, checks are spaced 2000 ms apart.
                        val timeout = when {
                            customTimeout != null ->
                                customTimeout.checkInterval
                            else -> 2000L
                        }
                        val connectionOptions = ConnectionOptions(
                            checkMode = direct,
                            maxTimeout = connectionTimeout,
                            delayBetweenChecks = timeout,
                        )

                        // On success, the new result falls through to the normal emit below,
                        // whether or not it passed.
                        if (directChecker.waitForDirectInternet(connectionOptions)) {
                            checked = diskCache.flowCheck(clock.checkRequest(), enableCache, requestFunc)
                        } else {
                            // With a custom timeout, the override outcome counts as passed, and
                            // the same flag is reported.
                            val ignored = customTimeout != null
                            val action = if (ignored) "ignored" else "failed"
                            val reason = when (status.hasWhitelistAccess) {
                                true -> "Only whitelisted net available"
                                false -> "No direct internet connection at all"
                                else -> "No whitelist status and no direct internet connection"
                            }
                            val message = "Check $action. $reason."
                            logger.logEvent(
                                tag,
                                "check_result_overridden",
                                "action" to action,
                                "type" to typeName(clock),
                                "reason" to reason,
                                "vpn_check_report" to checked.report,
                            )
                            val overrideReason = when (status.hasWhitelistAccess) {
                                true -> WhitelistOnly
                                false -> NoDirectInternet
                                else -> UnknownNetStatus
                            }
                            emit(RuleOutcome(ignored, enableCache, message, overrideReason))
                            // The report matches the emitted outcome.
                            diskCache.reportResult(clock.reportRequest(), customTimeout, ignored)
                            // Skips the normal emit and report below so this pass produces a
                            // single outcome; the next pass runs the check again.
                            continue
                        }
                    }
                }
                // Reached when the first check passed, when access was not ruled out, or after a
                // successful wait.
                emit(RuleOutcome(checked.passed, enableCache, checked.report, null))
                diskCache.reportResult(clock.reportRequest(), customTimeout, checked.passed)
            }
        }
    }
}
