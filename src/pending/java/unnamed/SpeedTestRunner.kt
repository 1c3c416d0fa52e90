/*
 * Runs one speed test by choosing a node, optionally polling for an optimal one, then probing
 * candidate URLs through a local proxy and comparing the result with the optimal node's sample.
 * urlRef holds shared state that is updated with each URL tried, so both result builders report
 * the last one. A child job scopes a config StateFlow fed by updates and is cancelled on every
 * exit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import java.net.Proxy
import kotlin.coroutines.coroutineContext

class SpeedTestRunner(
    private val options: SpeedTestOptions,
    private val tester: SpeedTester,
    private val urlRef: ConnectConfigHolder,
    private val updates: Callable2,
) {
    suspend operator fun invoke(scope: CoroutineScope): SpeedTestResult {
        // Returns an all-zero failed result if the caller is already cancelled, before any node is
        // queried.
        if (!coroutineContext.isActive) return failedResult()

        // 如果开启了轮询，每200ms查询一次最优节点，直到最优节点出现
        var optimalNode: Pair2? = if (options.waitOptimal) tester.queryOptimalNode(options) else null
        while (optimalNode != null && optimalNode.second == null && !options.skipOptimalWait) {
            delay(200)
            if (!coroutineContext.isActive) return failedResult()
            // If waitOptimal reads false on a later pass, polling stops and the node comes from
            // selectNode below.
            if (!options.waitOptimal) {
                optimalNode = null
                break
            }
            optimalNode = tester.queryOptimalNode(options)
        }
        // Reached when polling was off or abandoned; with skipOptimalWait the loop is skipped and
        // a node with a null sample is kept.
        if (optimalNode == null) {
            optimalNode = tester.selectNode(options)
        }

        val url = optimalNode.first as String?
        val optimalSample = optimalNode.second as SpeedSample?
        urlRef.value = url
        // Child of the caller's job, so cancelling the caller also stops the config flow; the
        // finally block cancels it even on exceptions.
        val job = Job(scope.coroutineContext.job)
        try {
            val testScope = CoroutineScope(job + tester.scopeContext)
            val config = ScanFlow(
                SpeedTestConfig(0L, System.currentTimeMillis()),
                updates,
                RuleSet(3, null, 1),
            ).stateIn(testScope, pg9.a, SpeedTestConfig(0L, System.currentTimeMillis()))
            val proxy: Proxy? = ProxyFactory.create(
                options.proxyPort,
                (tester.logger as AnalyticsLogger)::analyticLog,
            )
            // In optimal mode only the chosen node's URL is probed; otherwise testUrls are tried
            // in order and the first non-null sample wins.
            val urls: List<String?> = if (options.waitOptimal) listOf(url) else options.testUrls
            var sample: SpeedSample? = null
            // Without a proxy nothing is probed and sample stays null, but a result is still built
            // from the proxy sample.
            if (proxy == null) {
                (tester.logger as AnalyticsLogger)
                    .logEvent("SpeedTester", "speed_test_proxy_unavailable", "port=" + options.proxyPort)
            } else {
                for (candidate in urls) {
                    urlRef.value = candidate
                    val limit = options.probeLimit
                    sample = withContext(tester.probeContext) { tester.probe(candidate, proxy, limit) }
                    if (sample != null) {
                        break
                    }
                    (tester.logger as AnalyticsLogger)
                        .logEvent("SpeedTester", "speed_test_url_unavailable", candidate)
                }
            }
            val proxySample: SpeedSample = tester.awaitProxySample(config, sample?.bytes)
            job.cancel()
            return buildResult(
                sample = sample,
                optimalSample = optimalSample,
                proxySample = proxySample,
            )
        } finally {
            job.cancel()
        }
    }

    private fun failedResult(): SpeedTestResult {
        return SpeedTestResult(
            passed = false,
            optimalNodeUrl = urlRef.value as String?,
            sourceNode = 0L,
            proxyNode = 0L,
            proxyDownRate = 0L,
            proxyUpRate = 0L,
            sourceDownRate = 0L,
            targetRate = options.targetPercent,
            proxyRate = options.targetPercent,
            sourceRate = options.targetPercent,
            isAbsRate = options.skipOptimalWait,
            waitOptimal = options.waitOptimal,
            requireAll = options.requireAll,
        )
    }

    private fun buildResult(
        sample: SpeedSample?,
        optimalSample: SpeedSample?,
        proxySample: SpeedSample,
    ): SpeedTestResult {
        // Compare against the faster of the direct and proxied samples
        val best = listOfNotNull(sample, proxySample).maxByOrNull { SpeedTester.scoreOf(it) }
        val base = SpeedTester.speedOf(optimalSample)
        // Gives the percent of the optimal speed: best 1500 over base 2000 gives 75.0. A zero base
        // gives 100.0, which avoids division by zero.
        val rate = if (base == 0L) 100.0 else 100.0 * (SpeedTester.speedOf(best).toDouble() / base)
        // A check is included only when it applies: the absolute floor when minSpeed is positive,
        // and the relative target when the optimal sample has speed.
        val results = arrayOf(
            if (options.minSpeed > 0) SpeedTester.speedOf(best) >= options.minSpeed else null,
            if (SpeedTester.speedOf(optimalSample) > 0L) rate >= options.targetPercent else null,
        ).filterNotNull()
        // With minSpeed 1000, best 1500, rate 75 and target 80, the checks are [true, false], so
        // requireAll fails and any passes. With no checks the rate is 100, which passes whenever
        // the target is at most 100.
        val success = if (results.isEmpty()) {
            rate >= options.targetPercent
        } else if (options.requireAll) {
            results.all { it }
        } else {
            results.any { it }
        }
        return SpeedTestResult(
            passed = success,
            optimalNodeUrl = urlRef.value as String?,
            sourceNode = SpeedTester.speedOf(sample),
            proxyNode = SpeedTester.speedOf(optimalSample),
            proxyDownRate = SpeedTester.speedOf(proxySample),
            proxyUpRate = proxySample.bytes,
            sourceDownRate = sample?.bytes ?: 0L,
            targetRate = options.targetPercent,
            proxyRate = options.targetPercent,
            sourceRate = options.targetPercent,
            isAbsRate = options.skipOptimalWait,
            waitOptimal = options.waitOptimal,
            requireAll = options.requireAll,
        )
    }
}
