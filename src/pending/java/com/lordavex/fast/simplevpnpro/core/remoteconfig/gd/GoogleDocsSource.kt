/*
 * Produces an endless stream of remote config values from a document source. Each cycle uses the
 * cached row text for the GD source if there is one; otherwise it downloads the document, extracts
 * its content, strips escaped newlines, runs the text through prepare and parses it as a JSON
 * object. Downloaded text that parses is saved to the cache, so later cycles skip the network. A
 * failing cycle emits a config wrapping null, and its error is logged when the message changes.
 * Every cycle then waits fifteen minutes.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import P6.a_2

import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigsRowTextsCash
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.hasErrorTextChanged
import com.lordavex.fast.simplevpnpro.core.remoteconfig.prepare
import com.lordavex.fast.simplevpnpro.utils.GlobalConst

import ea.c_2

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class GoogleDocsSource(
    apiService: GoogleDocsApiService,
    pathRepository: GdPathRepository,
    decoder: GdContentDecoder,
    private val logService: LogService,
    configsRowTextsCash: ConfigsRowTextsCash,
) : RemoteConfigRepository {
    private val tag = getClassNameTag(this)
    /**
     * Last failure logged by the polling loop, kept so a repeated error message is not logged on
     * every cycle.
     */
    private var prevError: Throwable? = null
    private var prevError2: Throwable? = null

    // Polls the config: the cached row text is used if present, otherwise the document is downloaded.
    override val remoteConfigFlow = c_2.K(flow {
        // Ends once the collecting coroutine is cancelled, which the delay below also responds to.
        while (currentCoroutineContext().isActive) {
            val result = runCatching {
                val rowText = configsRowTextsCash.getRowText(ConfigSourceTypes.GD).g()
                if (rowText != null) {
                    rowText.prepareConfig()?.let { c_2.j1(it) }.toJsonDataOrNull()
                } else {
                    // A synchronous call, so a non-successful response is turned into an exception
                    // holding the error body text.
                    val response = apiService.getDocumentContent(pathRepository.getSourcePath()).execute()
                    if (!response.isSuccessful) {
                        throw Exception(response.errorBody()?.string())
                    }
                    val gData = decoder.extractContent(response.body())
                    val gDataFixed = gData?.let { c_2.j1(it) }.removeN()
                    val json = gDataFixed.prepareConfig()?.let { c_2.j1(it) }
                    val r = json.toJsonDataOrNull()
                    // Only text that produced a JSON object is cached, so text that failed to
                    // parse is not saved here.
                    if (r != null && !gDataFixed.isNullOrBlank()) {
                        configsRowTextsCash.saveRowText(gDataFixed, ConfigSourceTypes.GD)
                    }
                    r
                }
            }
            result.onFailure { exception ->
                if (hasErrorTextChanged(prevError?.message, exception.message)) {
                    prevError = exception
                    logService.logError(a_2.i("rc", tag), exception)
                }
            }
            // Emitted even on failure, with a null payload, so collectors see one value per cycle.
            emit(GdRemoteConfig(result.getOrNull()))
            delay(REQUEST_INTERVAL)
        }
    })

    private fun String?.prepareConfig(): String? {
        if (this == null) return null
        return prepare(this, GlobalConst.ckString, GlobalConst.caBytes)
    }

    private fun String?.toJsonDataOrNull(): JsonObject? {
        val json = this ?: return null
        return runCatching { Json.parseToJsonElement(json).jsonObject }
            .onFailure {
                // Compares messages directly, unlike the loop, which uses hasErrorTextChanged.
                if (prevError2?.message != it.message) {
                    prevError2 = it
                    logService.logError(a_2.i("toJsonData", tag), it)
                }
            }
            .getOrNull()
    }

    companion object {
        private val REQUEST_INTERVAL = minutesToMillis(15)
    }
}

// Strips an escaped "\n" found at a fixed offset from the start and from the end of the text.
private fun String?.removeN(): String? {
    val startPos = 27
    // Text shorter than 56 characters is returned unchanged, which keeps both two-character
    // windows in bounds.
    if (this == null || this.length < startPos * 2 + 2) return this
    val builder = StringBuilder(this)
    if (builder.substring(startPos, startPos + 2) == "\\n") builder.delete(startPos, startPos + 2)
    // Uses the length after any deletion at the start: for 60 characters with a match at 27, the
    // length drops to 58 and this checks positions 31 and 32.
    if (builder.substring(builder.length - startPos, builder.length - (startPos - 2)) == "\\n") {
        builder.delete(builder.length - startPos, builder.length - (startPos - 2))
    }
    return builder.toString()
}
