package unnamed

import android.net.Network
import com.lordavex.direct_checker.DirectChecker

/**
 * Coroutine body that probes one host of a [ProbeTarget] through [DirectChecker.context].
 */
class HttpProbeCoroutine(
    val checker: DirectChecker,
    val target: ProbeTarget,
    val followRedirects: Boolean,
    val network: Network,
    val mode: Byte,
) {
    suspend fun run(): Boolean? {
        val direct = checker.context

        // Mode 0 probes secondaryHost and passes 1 to ResponseHandler. Every other mode probes
        // primaryHost and passes 0.
        val rawHost = when (mode) {
            0.toByte() -> target.secondaryHost
            else -> target.primaryHost
        }
        // Hosts without a scheme are probed over https
        val finalHost = when {
            // Any host whose text begins with "http", with or without a scheme, is used unchanged.
            rawHost.startsWith("http") -> rawHost
            else -> "https://$rawHost"
        }

        return direct.isInternetReachable(
            checkHost = finalHost,
            followRedirects = followRedirects,
            network = network,
            onStats = ResponseHandler(checker, if (mode == 0.toByte()) 1.toByte() else 0.toByte()),
        )
    }
}
