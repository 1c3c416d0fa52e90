package unnamed

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Switches the cached config between test and live mode and reports the outcome.
 * @param isTest Whether the config should be put into test mode.
 */
class TestConfigFlow(
    private val cache: ConfigViewModel,
    private val isTest: Boolean,
) {
    /**
     * Emits a loading state, then the result of the switch, or a failure if anything throws.
     */
    suspend operator fun invoke(collector: FlowCollector<Result>) {
        try {
            // The loading state goes out before any suspension, so the collector always sees it
            // first.
            collector.emit(DataState<Nothing?>(null, null))
            // Nothing to switch if the current mode already matches
            val testFlagsConfig = cache.testFlagsState.first()
            if (testFlagsConfig.isTestMode == isTest) {
                collector.emit(ResultSuccess(true))
                return
            }
            val configState = cache.analytics.state.firstOrNull()
            // With no config state, live mode counts as already satisfied, while test mode cannot
            // proceed.
            if (configState == null) {
                collector.emit(
                    if (isTest) Failure<Boolean>(
                        null,
                        Exception("Test config not found in cache")
                    ) else ResultSuccess(
                        true
                    )
                )
                return
            }
            val override = if (isTest) {
                // Pin the config version to the highest value
                val overrides = configState.configMap
                // When hasOnlyConfigVersion holds, nothing is written and false is emitted below.
                if (!ConfigState.hasOnlyConfigVersion(overrides)) {
                    configState.overrides = if (overrides != null) {
                        // The copy leaves configMap untouched and keeps insertion order; put
                        // replaces any existing configVersion entry.
                        LinkedHashMap(overrides).apply {
                            // Stored as the string "9223372036854775807".
                            put("configVersion", Long.MAX_VALUE.toString())
                        }
                    } else {
                        null
                    }
                    true
                } else {
                    false
                }
            } else {
                // Pin the config version to the lowest value
                val overrides = configState.configMap
                if (!ConfigState.hasOnlyConfigVersion(overrides)) {
                    configState.overrides = if (overrides != null) {
                        LinkedHashMap(overrides).apply {
                            put("configVersion", Long.MIN_VALUE.toString())
                        }
                    } else {
                        null
                    }
                    true
                } else {
                    false
                }
            }
            if (!override) {
                collector.emit(ResultSuccess(false))
                return
            }
            // This must run before the wait, since only awaitConfigApplied is bounded by the
            // timeout.
            cache.analytics.isAdsEnabled(configState)
            // Wait up to five seconds for the result
            val timeout = 5.seconds
            val d: Boolean? = withTimeoutOrNull(timeout) {
                cache.awaitConfigApplied()
            }
            // A timeout counts as false
            val maybe = d ?: false
            collector.emit(
                ResultSuccess(maybe)
            )
        } catch (e: Exception) {
            // Any exception thrown above is emitted as a Failure carrying it, not rethrown.
            collector.emit(Failure<Nothing?>(null, e))
        }
    }
}
