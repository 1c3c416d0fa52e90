/*
 * Keeps a set of named reasons that turn ads off and publishes whether any remain. Every change
 * goes through updateDisabledReason, which holds a mutex, compares the set before and after, logs
 * analytics only on a real change, then writes the flag. Two coroutines started at construction
 * clear the "banner" and "interstitial" reasons on each session event.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdsDisableController(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    preferenceStore: PreferenceStore,
    sessionStore: SessionStore,
    private val analytics: AnalyticsLogger,
    appInfoProvider: AppInfoProvider,
) {
    val enabledFlow = FlowOperators.adapt(
        PreferenceFlow(preferenceStore.observe(KeyValueOperation("", 23), "APP_LIVE"), 0)
    )

    /**
     * Insertion-ordered set, so the logged reason list keeps the order reasons were added; touched
     * only under mutex.
     */
    private val disablingReasons = mutableSetOf<String>()
    private val mutex = Mutex()

    private val source = sessionStore.sessionEvents

    // Holds true while at least one reason disables ads
    private val mutableEnabled = MutableStateFlow(false)
    val adsEnabled = mutableEnabled.asStateFlow()

    private val interstitialDisabled = MutableStateFlow(false)
    private val bannerDisabled = MutableStateFlow(false)

    /**
     * True when either flag is set, and false until the combine first emits.
     */
    val combinedState = combine(interstitialDisabled, bannerDisabled) { interstitial, banner ->
        interstitial || banner
    }.stateIn(scope, pg9.a, false)

    init {
        scope.launch(dispatcher) {
            source.invokeOnEvent {
                updateDisabledReason("banner", false)
            }
        }

        scope.launch(dispatcher) {
            source.invokeOnEvent {
                updateDisabledReason("interstitial", false)
            }
        }

    }

    suspend fun updateDisabledReason(reason: String, isDisabled: Boolean) {
        mutex.withLock {
            // Copied before mutating, because comparing with the live set would never show a
            // change; adding a present reason or removing an absent one leaves them equal, so
            // nothing is logged, but the flag is still written.
            val oldReasons = disablingReasons.toSet()
            if (isDisabled) disablingReasons.add(reason) else disablingReasons.remove(reason)
            val isEnabled = disablingReasons.isEmpty()

            // Example: with {banner}, ("interstitial", true) logs "banner, interstitial"; clearing
            // both then logs ads_enabled.
            if (oldReasons != disablingReasons) {
                if (!isEnabled) analytics.logEvent(
                    "AdsDisableController",
                    Bundle().apply {
                        putString(
                            "ads_disabled_and_reasons",
                            disablingReasons.joinToString()
                        )
                    },
                    "ads_enabled_status"
                )
                else analytics.logEventValue(
                    "AdsDisableController",
                    "ads_enabled_status",
                    "ads_enabled"
                )
            }

            mutableEnabled.value = !isEnabled
        }
    }

}
