/*
 * Polls remote config from a Telegraph page and emits it as a flow of TgRemoteConfig. Each cycle
 * calls loadConfig, which uses the cached row text when there is one and fetches the page only
 * when there is none. The text is passed through checkVersion and then parsed into a JsonObject by
 * toJsonDataOrNull. Failures are caught, logged once per distinct message, and emitted as a config
 * with null data.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.common.requestresult.asFailure
import com.lordavex.common.requestresult.asSuccess
import com.lordavex.common.requestresult.isSuccess
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigsRowTextsCash
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.extractBetweenMarkers
import com.lordavex.fast.simplevpnpro.core.remoteconfig.prepare
import com.lordavex.fast.simplevpnpro.utils.GlobalConst

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class TelegraphSource(
    private val telegraphApiService: TelegraphApiService,
    private val pathRepository: TgPathRepository,
    private val logService: LogService,
    private val configsRowTextsCash: ConfigsRowTextsCash,
) : RemoteConfigRepository {

    private val tag = getClassNameTag()
    /**
     * Holds the last logged loop error, so a repeated message is not logged again until a
     * different one appears in between.
     */
    private var prevError: Throwable? = null
    private var prevError2: Throwable? = null

    override val remoteConfigFlow: Flow<TgRemoteConfig> = flow {

        while (currentCoroutineContext().isActive) {
            // Any exception from loadConfig, whether from the network or from parsing, becomes a
            // failure result instead of ending the flow.
            val result = runCatching { loadConfig() }
            result.onFailure {
                // log each distinct error message only once in a row
                if (prevError?.message != it.message) {
                    prevError = it
                    logService.logError("rc$tag", it)
                }
            }
            // A failed cycle still emits, with null data, so collectors get a value every cycle.
            emit(TgRemoteConfig(result.getOrNull()))
            // Waits REQUEST_INTERVAL before the next poll, and the loop stops once the coroutine
            // is no longer active.
            delay(REQUEST_INTERVAL)
        }
    }

    private suspend fun loadConfig(): JsonObject? {
        // The cached text for the TG source is checked first, and when it is present no network
        // request is made.
        val cashedRowText = configsRowTextsCash.getRowText(ConfigSourceTypes.TG).await()

        return if (cashedRowText != null) {
            // A cached text that fails prepare or JSON parsing yields null here instead of
            // throwing.
            toJsonDataOrNull(checkVersion(cashedRowText)?.trim())
        } else {
            // The page path is taken from pathRepository on each request.
            val response = telegraphApiService.getPage(path = pathRepository.getSourcePath())
            if (response.isSuccess) {
                // If no marked text is found, or the text fails to parse, the let block yields
                // null and the elvis throws "Got invalid text".
                response.asSuccess().value.getAllTextsCombined()
                    .extractBetweenMarkers()
                    ?.let { rowText ->
                        val jsonData = toJsonDataOrNull(checkVersion(rowText)?.trim())
                        // Only text that parses to JSON and is not blank is cached, so later
                        // cycles reuse it without a request.
                        if (jsonData != null && rowText.isNotBlank()) {
                            configsRowTextsCash.saveRowText(rowText, ConfigSourceTypes.TG)
                        }
                        jsonData
                    } ?: throw Exception("Got invalid text")
            } else {
                // The failure's error is rethrown so the polling loop logs it and emits null data.
                throw response.asFailure().error ?: Exception(response.asFailure().error?.message)
            }
        }
    }

    /**
     * Null input returns null. A parse error or a JSON top level that is not an object is logged
     * once per distinct message and also returns null.
     */
    private fun toJsonDataOrNull(prepareText: String?): JsonObject? {
        if (prepareText == null) return null
        val result = runCatching { Json.decodeFromString<JsonElement>(prepareText).jsonObject }
        result.onFailure {
            if (prevError2?.message != it.message) {
                prevError2 = it
                logService.logError("toJsonData$tag", it)
            }
        }
        return result.getOrNull()
    }


    /**
     * Null passes through unchanged. Otherwise the text goes to prepare with the GlobalConst
     * values, and the result feeds JSON parsing.
     */
    private fun checkVersion(encodedText: String?): String? {
        if (encodedText == null) return null
        return prepare(encodedText, GlobalConst.ckString, GlobalConst.caBytes)
    }

    companion object {
        /**
         * Ten minutes in milliseconds, the unit that delay takes.
         */
        internal val REQUEST_INTERVAL = 10.minutesToMillis()
    }
}
