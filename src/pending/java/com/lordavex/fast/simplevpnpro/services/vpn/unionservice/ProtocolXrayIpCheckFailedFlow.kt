/*
 * Runs an IP-check loop until its coroutine is cancelled. On each pass it reads the latest config
 * and remote IP, counts an attempt, and compares the real IP against the configured one. A match
 * resets the counter. It emits true once maxFails attempts have been counted, then resets the
 * counter. Each pass ends with a wait of the check timeout, which may be randomized.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.os.Bundle
import com.lordavex.common.isInetAddress
import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref
import kotlin.random.Random

internal class ProtocolXrayIpCheckFailedFlow(
    val xray: ProtocolXray,
    val failedAttempts: Ref.IntRef,
    val minIpCheckIntervalMillis: Long
) {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        while (currentCoroutineContext().isActive) {
            val vConfig = xray.vConfig.first()
            var checkDelayMillis = vConfig.xrIpCheckTimeoutSec.secondsToMillis()
            val randomizeInterval = vConfig.xrIpCheckRandomizeInterval
            val maxFails = vConfig.xrIpAtt
            // Counted before the check, so the first pass is attempt 1.
            failedAttempts.element += 1
            val configIp = xray.remoteIPFlow.first()

            val (remoteIpValid, realIp) = try {
                // mapLatest drops a check still in progress when isSpeedProbeActive emits again;
                // first() returns the first IP produced.
                val realIp = xray.throttlingDetector
                    .isSpeedProbeActive()
                    .mapLatest(ipCheckTransform(xray, checkDelayMillis))
                    .take(2)
                    .first()

                // Since && binds tighter than ||, this accepts an exact match, or, with
                // ignoreXIpMismatch, any valid address when a config IP exists.
                if (vConfig.ignoreXIpMismatch && realIp.isInetAddress() && configIp.isNotBlank()
                    || realIp == configIp
                ) {
                    true to realIp
                } else {
                    xray.logService.analyticLog(
                        xray.tag,
                        "ip_checker",
                        "got invalid ip on " +
                            "${failedAttempts.element} attempt, " +
                            "$configIp != $realIp",
                        false
                    )
                    false to realIp
                }
            } catch (e: Exception) {
                xray.logService.logError(xray.tag, "get ip Exception", e, false)
                false to null
            }

            if (remoteIpValid) {
                failedAttempts.element = 0
            } else {
                Bundle().apply {
                    putString("myIp", realIp)
                    putString("mustBeIp", configIp)
                    putInt("failedAttempts", failedAttempts.element)
                    putInt("maxFailedAttempts", maxFails)
                    xray.logService.analyticLog(
                        xray.tag,
                        "ip_checker_fail",
                        this
                    )
                }
            }
            if (configIp.isBlank()) {
                xray.logService.analyticLog(
                    xray.tag,
                    "ip_check_abnormal_state",
                    "configIP is blank"
                )
            }
            // With maxFails 3, three invalid passes in a row emit true and restart the count. With
            // maxFails 0 or less, every pass emits.
            if (failedAttempts.element >= maxFails) {
                failedAttempts.element = 0
                collector.emit(true)
            }

            if (randomizeInterval) {
                // coerceAtLeast keeps the range non-empty; a 500 ms timeout with a 1000 ms minimum
                // gives 1000..1000.
                checkDelayMillis = (minIpCheckIntervalMillis..checkDelayMillis.coerceAtLeast(minIpCheckIntervalMillis))
                    .random(Random)
            }
            delay(checkDelayMillis)
        }
    }
}
