/*
 * Runs a native tunnel client as a child process and turns each line it prints into a state
 * string, passed with the line to stateCallback. start() runs run() on a new thread. run()
 * launches libquictun.so for mode 0 or libwstunnel.so for any other mode, reads the merged output
 * until it ends and then calls stopProcess(). start() sets the thread field and run() sets the
 * process field; stopProcess() reads both and may also be called from another thread to end the
 * tunnel.
 */
package app.tunnel

import android.content.Context
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * A null port or localPort is not rejected; string templates turn it into the text null inside the
 * command arguments.
 */
class TunnelRunner(
    val context: Context,
    val ip: String,
    val port: String?,
    val localPort: String?,
    val stateCallback: (String, String) -> Unit,
    val mode: Int,
) : TunnelLifecycle {
    /**
     * Assigned in run() once the binary has started; until then stopProcess() can only interrupt
     * the thread.
     */
    var process: Process? = null
    var thread: Thread? = null

    private val libPath: String = context.applicationInfo.nativeLibraryDir

    init {
        try {
            context.cacheDir.canonicalPath
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Mode 0 runs the QUIC tunnel binary, any other mode the websocket tunnel binary.
    override fun run() {
        if (mode != 0) {
            val args = arrayOf(
                File(this.libPath, "libwstunnel.so").path,
                "client",
                "-L",
                "udp://0.0.0.0:${this.localPort}:127.0.0.1:${this.localPort}?timeout_sec=7200",
                "wss://${this.ip}:${this.port}",
            )
            Log.d("WSTUN", "wss://${this.ip}:${this.port}")
            val pb = ProcessBuilder(*args)
            // Merging stderr into stdout lets the single reader below see every line the child
            // prints, and no separate stderr pipe is left unread.
            pb.redirectErrorStream(true)
            try {
                Log.d("WSTUN", "proccess started")
                var process = pb.start()
                this.process = process
                process.outputStream.close()
                val inputStream = process.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                while (true) {
                    // readLine blocks until a full line arrives; null means the child's output
                    // stream has ended.
                    val readLine = bufferedReader.readLine()
                    if (readLine == null) {
                        Log.d("WSTUN", "proccess line is null return")
                        return
                    }
                    // Checks run in order and the first match wins; any line matching none of
                    // them, including ordinary log output, is reported as error.
                    if (readLine.contains("Starting UDP server listening cnx on ", false)) {
                        this.stateCallback.invoke("wait_connecting", readLine)
                    } else {
                        val isConnecting = readLine.contains("New UDP connection from", false) ||
                            readLine.contains("Opening TCP connection to", false)
                        if (isConnecting) {
                            this.stateCallback.invoke("connecting", readLine)
                        } else if (readLine.contains("Doing TLS handshake using SNI IpAddress", false)) {
                            this.stateCallback.invoke("connected", readLine)
                        } else {
                            val isClosing = readLine.startsWith("DEBUG :: Closing Websocket stream", false)
                            if (isClosing) {
                                this.stateCallback.invoke("disconnected", readLine)
                            } else {
                                this.stateCallback.invoke("error", readLine)
                            }
                        }
                    }
                    Log.d("WSTUN", readLine)
                    // The interrupt flag is seen only between lines; a readLine that is blocked
                    // ends instead when stopProcess() destroys the child and its output closes.
                    if (Thread.interrupted()) {
                        return
                    }
                }
            } catch (e: InterruptedException) {
                Log.e("WSTUN", "Error reading from output of process", e)
            } catch (e: IOException) {
                Log.w("WSTUN", "Error reading from output of process", e)
            } finally {
                this.stateCallback.invoke("disconnected", "proccess ended")
                Log.d("WSTUN", "proccess ended")
                // Called from the reading thread itself, so it also sets this thread's own
                // interrupt flag.
                stopProcess()
            }
            // Reached only after a caught exception, because every other way out of the loop is a
            // return.
            Log.d("WSTUN", "proccess ended")
            return
        }

        val args = arrayOf(
            File(this.libPath, "libquictun.so").path,
            "-l",
            ":${this.localPort}",
            "-r",
            "${this.ip}:${this.port}",
        )
        Log.d("QUICTUN", "quic://${this.ip}:${this.port}")
        val pb = ProcessBuilder(*args)
        pb.redirectErrorStream(true)
        try {
            Log.d("QUICTUN", "proccess started")
            var process = pb.start()
            this.process = process
            process.outputStream.close()
            val inputStream = process.inputStream
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            while (true) {
                val readLine = bufferedReader.readLine()
                if (readLine == null) {
                    Log.d("QUICTUN", "proccess line is null return")
                    return
                }
                // Uses the same first-match-wins order as the websocket branch, with prefixes and
                // a suffix that fit this binary's output.
                if (readLine.startsWith("WAIT for datagrames on ", false)) {
                    this.stateCallback.invoke("wait_connecting", readLine)
                } else if (readLine.startsWith("DEBUG :: Oppening tcp connection to ", false)) {
                    this.stateCallback.invoke("connecting", readLine)
                } else if (readLine.startsWith("listening on", false)) {
                    this.stateCallback.invoke("connected", readLine)
                } else if (readLine.endsWith("transfer completed", false)) {
                    this.stateCallback.invoke("disconnected", readLine)
                } else {
                    this.stateCallback.invoke("error", readLine)
                }
                Log.d("QUICTUN", readLine)
                if (Thread.interrupted()) {
                    return
                }
            }
        } catch (e: InterruptedException) {
            Log.e("QUICTUN", "Error reading from output of process", e)
        } catch (e: IOException) {
            Log.w("QUICTUN", "Error reading from output of process", e)
        } finally {
            this.stateCallback.invoke("disconnected", "proccess ended")
            Log.d("QUICTUN", "proccess ended")
            stopProcess()
        }
        Log.d("QUICTUN", "proccess ended")
        return
    }

    override fun start() {
        this.thread = Thread(this, "WSTunnelThread").also { it.start() }
    }

    override fun stopProcess() {
        // Both branches destroy the process and interrupt the thread; the mode only decides
        // whether the call is logged.
        if (mode == 0) {
            this.process?.destroy()
            this.thread?.interrupt()
            return
        }
        Log.d("WSTUN", "stopProcess")
        this.process?.destroy()
        this.thread?.interrupt()
    }
}
