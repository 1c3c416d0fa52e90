/*
 * Starts the proxy from a single command-line string, merges several flows into one indexed
 * stream, and asks the user to confirm a protocol switch. startByeDpi splits the string into
 * arguments, records the port from them, and runs the native proxy until it returns. It then
 * reports a stopped status and stops the logger. collectIndexed collects its flows concurrently
 * but hands every value to the caller's action one at a time. showConnectedDialog applies the
 * selection at once unless the connection is currently connected, in which case it asks for
 * confirmation first.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog
import io.github.weldelor.byedpi.core.ByeDpiProxy
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Used whenever the supplied argument string is blank.
 */
private const val DEFAUTL_BYEDPI_ARGS =
    "ciadpi -i127.0.0.1 -p1080 -c512 -b16384 -d1 -d3+s -s6+s -d9+s -s12+s " +
            "-d15+s -s20+s -d25+s -s30+s -d35+s -r1+s -S -a1 -As -d1 -d3+s -s6+s -d9+s -s12+s -d15+s " +
            "-s20+s -d25+s -s30+s -d35+s -S -a1"

        /**
         * The port is stored on the logger before the blocking native call, so it is known while
         * the proxy runs.
         */
        suspend fun startByeDpi(args: String, logger: SettingsRepository2) {
            val argsNew = args.takeIf { it.isNotBlank() } ?: DEFAUTL_BYEDPI_ARGS
            // split the command line into arguments, honouring quotes and escaped quote characters
            val argsList = ArrayList<String>()
            var current = StringBuilder()
            var quoteChar = ' '
            // index of the last closing quote, so that an empty quoted argument is kept
            var lastQuoteEnd = Int.MIN_VALUE
            var escaped = false
            var inQuotes = false
            // Outside quotes, whitespace ends an argument. A quote opens a quoted part and is
            // dropped, so `a"b c"d` yields the one argument `ab cd`.
            for (index in 0 until argsNew.length) {
                val ch = argsNew[index]
                if (escaped) {
                    current.append(ch)
                    escaped = false
                } else if (ch == '\\' && inQuotes) {
                    if (index + 1 < argsNew.length && argsNew[index + 1] == quoteChar) {
                        escaped = true
                    } else {
                        current.append(ch)
                    }
                } else {
                    if (inQuotes) {
                        if (ch == quoteChar) {
                            lastQuoteEnd = index
                            inQuotes = false
                            continue
                        }
                    } else {
                        if (ch == '\'' || ch == '"') {
                            quoteChar = ch
                            inQuotes = true
                            continue
                        }
                        if (Character.isWhitespace(ch)) {
                            // Runs of whitespace are collapsed. An empty current argument is still
                            // emitted if a quote closed just before, so `a '' b` yields `a`, an
                            // empty string and `b`.
                            if (current.isEmpty() && lastQuoteEnd != index - 1) {
                                continue
                            }
                            argsList.add(current.toString())
                            current = StringBuilder()
                            continue
                        }
                    }
                    current.append(ch)
                }
            }
            // Flushes the last argument, including an empty quoted one that ends the string.
            if (current.isNotEmpty() || lastQuoteEnd == argsNew.length - 1) {
                argsList.add(current.toString())
            }
            val argsArray = argsList.toTypedArray()
            // `-p1080` gives 1080. A bare `-p` or a non-numeric suffix gives null.
            val port = argsArray
                .firstOrNull { it.startsWith("-p") }
                ?.substringAfter("-p")
                ?.toIntOrNull()
            logger.proxyPort = port
            // blocks until the proxy stops
            val code = ByeDpiProxy.jniStartProxy(argsArray)
            delay(500)
            // Both outcomes record the stopped status, but only a nonzero exit code is logged as
            // an error.
            if (code != 0) {
                Log.e("ByeDpi", "Proxy stopped with code $code", Exception("Proxy stopped with code $code, args: $argsArray"))
                logger.updateStatus(ProxyStoppedStatus())
            }else {
                Exception("Proxy stopped unexpectedly")
                logger.updateStatus(ProxyStoppedStatus())
            }
            logger.stop()
        }


suspend inline fun <T> Array<out Flow<T>>.collectIndexed(
    crossinline action: suspend (index: Int, T) -> Unit
) = coroutineScope {
    val size = size
    // Counts the collectors still running. The one that brings it to zero closes the channel, and
    // this happens in finally so a failed or cancelled collector still counts.
    val isDone = AtomicInteger(size)
    // The channel is unbuffered, so each collector suspends until the action has taken its value.
    val resultChannel = Channel<Pair<Int, T>>()
    forEachIndexed { index, flow ->
        launch {
            try {
                flow.collect { resultChannel.send(index to it) }
            } finally {
                val done = isDone.decrementAndGet()
                if (done == 0) resultChannel.close()
            }
        }
    }

    // With no flows no collector exists to close the channel, and the loop below would suspend
    // forever.
    if (size == 0) resultChannel.close()
    for ((index, value) in resultChannel) {
        action(index, value)
    }
}

suspend internal fun SwitchProtocolDialog.showConnectedDialog(
    dialogView: RadioGroup,
    i: Int,
    listener: (RadioGroup, Int) -> Unit
) {
    // Reads the connection state once. When it is anything but connected, the selection is applied
    // without asking.
    if (vpnService.connectionManager.stateFlow.first()
            != ConnectionState2.connected
    ) {
        listener(dialogView, i)
        NavigationHelper.controllerFor(this@showConnectedDialog).goBack()
    } else {
        val v: View =
            layoutInflater.inflate(R.layout.dialog_reconnect, null)
        val activity: FragmentActivity = requireActivity()
        // Not cancelable, so the dialog closes only through one of its buttons.
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(v)
            .setCancelable(false)
            .create()
        // The connect and cancel buttons only dismiss the dialog and leave the selection
        // unapplied.
        v.findViewById<View>(R.id.connectButton)
            .setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.cancleButton)
            .setOnClickListener { dialog.dismiss() }

        val v2: View = v.findViewById(R.id.disconnectButton)
        // Only this button applies the selection and navigates back.
        v2.setOnClickListener {
            dialog.dismiss()
            listener(dialogView, i)
            NavigationHelper.controllerFor(this@showConnectedDialog).goBack()
        }
        showAlertDialog(dialog)
    }
}
