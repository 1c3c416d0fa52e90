package unnamed

import android.os.Bundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

import java.util.ArrayList

/**
 * Reads device facts and sends them as events through deps.logger. propEntries is read only when
 * checkProps is true.
 */
class DeviceInfoCollector(private val deps: Daggers, private val checkProps: Boolean, private val propEntries: ArrayList<NumericCell>) {

    /**
     * Runs three logging steps in order. The first and last steps catch their own failures, so one
     * failing step does not stop the others.
     */
    suspend fun collect(scope: CoroutineScope) {
        runCatching {
            deps.logger.logEvent(Daggers.toBundle(deps.preferences.hardwareInfo()), "hardware_info")
        }.onFailure { exception ->
            deps.logger.logError("hardware_info_error", exception)
        }

        val prefs = deps.preferences
        // Nothing is logged here when both the CPU check and checkProps are false.
        if (prefs.isCpuX86() || checkProps) {
            val bundle = Bundle()
            val type =
                when {
                    prefs.isCpuX86() && checkProps -> "cpuIsX86AndBuildProps"
                    prefs.isCpuX86() -> "cpuIsX86"
                    else -> "buildProps"
                }
            bundle.putString("type", type)
            if (checkProps) {
                // Groups values by key, keeping the order in which keys first appear. Example:
                // entries (a,1), (a,2), (b,3) give "a: 1, 2; b: 3".
                val mapped = propEntries.groupBy({ it.key }, { it.value })
                val detectedProps =
                    mapped.mapValues { (_, values) ->
                        values.joinToString(", ")
                    }.entries.joinToString("; ") { "${it.key}: ${it.value}" }
                bundle.putString("detectedProps", detectedProps)
            }
            deps.logger.logEvent(bundle, "runningOnEmulator")
        }

        // Waits once, through first(), for each of the install ID, the email and the active
        // premiums.
        runCatching {
            val userInfo = Daggers.toBundle(deps.preferences.hardwareInfo())
            val installId = awaitFirst(deps.source.installIdState, ResultFilter(10))
            // Any state other than Loaded is logged as "unknown".
            userInfo.putString("fbInstallId", if (installId is Loaded) installId.data as String else "unknown")
            val email = deps.source.settings.observe(StringKey("", 23), "email").first()
            userInfo.putString("email", if (email.isBlank()) "unknown" else email)
            val premiums = deps.source.purchases.activePremiums.first()
            userInfo.putString("activePremiums", premiums.joinToString())
            deps.logger.logEvent(userInfo, "user_info")
        }.onFailure { exception ->
            if (exception is CancellationException && !scope.isActive) throw exception
            // Any failure lands here and is logged, except a CancellationException while scope is
            // no longer active, which is rethrown above.
            deps.logger.logError("user_info_error", exception)
        }
    }
}
