/*
 * Decides whether a WireGuard connection is established by running a handshake probe alongside a
 * second check in the given scope. Static managers pair it with a handshake-only check, and others
 * pair it with a traffic probe. The result is true only when the handshake succeeds and the second
 * check also returns true. Failures are logged to analytics with the elapsed time and the reason.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ConnectionCheck(
    private val manager: WireGuardBackend
) {
    private val analytics: AppAnalytics get() = manager.analytics

    /* Проверка успешности установления соединения */
    suspend fun check(scope: CoroutineScope): Boolean {
        val startTime = System.currentTimeMillis()
        val isStatic = manager.isStatic
        val transmission = !isStatic
        val connectType = if (isStatic) "handshake" else "handshake_and_traffic"
        analytics.d("ProtocolWG", "wg_check_established_connect_type", connectType)

        val deferredHandshake = scope.async { handshakeProbe(manager) }

        // trafficProbe writes into this counter. Its value is read below as milliseconds.
        val trafText = LongCounter()
        val deferredTraffic = if (!transmission) {
            scope.async { handshakeOnlyCheck() }
        } else {
            scope.async { trafficProbe(trafText, manager) }
        }

        val hs = deferredHandshake.await()
        // The probe returns an untyped pair: first is the success flag, and second is the number
        // that goes into the no-handshake message.
        val isHandshake = hs.first as Boolean
        val isAvgSeenHandshake = (hs.second as Number).toInt()
        // If the handshake failed, the second check is not awaited and the result is false.
        val isAceextTraffic = if (isHandshake) deferredTraffic.await() else false
        val elapsed = System.currentTimeMillis() - startTime

        // Example: elapsed 12500 ms with a handshake and a counter of 8000 gives "check_duration
        // 12 sec, " followed by "no_traffic " and the formatted 8 seconds.
        val errorWord = if (isAceextTraffic) null else {
            val handshakeWait = if (!isHandshake) StringFormat.formatHandshakeWait(
                isAvgSeenHandshake,
                "no_handshake in ",
                " sec, "
            ) else ""
            val trafficWord = if (isHandshake) {
                val trafSeconds = trafText.value
                // A zero counter leaves the text as just "no_traffic ".
                val trafText = if (trafSeconds == 0L) ""
                else StringFormat.formatSeconds(trafSeconds / 1000L, "in ", " sec")
                "no_traffic $trafText"
            } else ""
            "check_duration ${elapsed / 1000L} sec, $handshakeWait$trafficWord"
        }
        if (errorWord != null) analytics.d("ProtocolWG", "check_established_connect_failed", errorWord)
        return isAceextTraffic
    }
}
