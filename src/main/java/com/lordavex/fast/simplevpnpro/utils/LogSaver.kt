package com.lordavex.fast.simplevpnpro.utils

import android.content.Context
import java.io.File

/**
 * Keeps the tunnel log: lines of this run in memory, and all lines in a file in the app's
 * files folder (kept below [MAX_FILE_BYTES] by dropping its older half).
 */
class LogSaver {

    private val lines = StringBuilder()

    private var file: File? = null

    /**
     * This run's lines, one per line.
     */
    val logWireguard: String
        get() = synchronized(this) { lines.toString() }

    fun initFile(context: Context) {
        synchronized(this) {
            file = File(context.filesDir, FILE_NAME).also { if (!it.exists()) it.createNewFile() }
        }
    }

    fun addLineToLog(line: String) {
        synchronized(this) {
            lines.append(line).append('\n')
            file?.let { f ->
                runCatching {
                    if (f.length() > MAX_FILE_BYTES) {
                        val text = f.readText()
                        f.writeText(text.substring(text.length / 2))
                    }
                    f.appendText(line + "\n")
                }
            }
        }
    }

    /**
     * The lines stored in the file, oldest first; empty before initFile.
     */
    fun readLogFile(): List<String> = synchronized(this) {
        file?.let { f -> runCatching { f.readLines() }.getOrNull() }.orEmpty()
    }

    private companion object {
        const val FILE_NAME = "tunnel.log"
        const val MAX_FILE_BYTES = 512 * 1024L
    }
}
