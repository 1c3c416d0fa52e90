/*
 * Resolves which Google Docs path the remote config is read from. It first waits briefly for a
 * Firebase value. If that value is blank, it uses a cached path. Failing that, it downloads a
 * bootstrap document, decodes the path from it and caches the result. Any failure in the cache or
 * download branch is logged at most once per distinct message and yields a built-in default path.
 * prevErrorText is the only state that persists between calls.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd

import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ExtraSourcePathCash
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource
import com.lordavex.fast.simplevpnpro.core.remoteconfig.hasErrorTextChanged

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class GdPathRepository(
    private val apiService: GoogleDocsApiService,
    private val decoder: GdContentDecoder,
    private val selfConfig: FirebaseSource,
    private val logService: LogService,
    private val extraSourcePathCash: ExtraSourcePathCash
) {
    private val tag = this.getClassNameTag()
    /**
     * Last logged error message, so repeated identical failures are not logged again.
     */
    private var prevErrorText: String? = null

    suspend fun getSourcePath(): String {
        // withTimeoutOrNull returns null if the first config does not arrive in time, which sends
        // a timeout down the same fallback as a blank value.
        val pathFromFb = withTimeoutOrNull(FB_CONFIG_AWAIT_TIMEOUT) {
            selfConfig.remoteConfigFlow.first().getString(PAGE_PATH_FB_KEY)
        }

        return if (pathFromFb.isNullOrBlank()) {
            runCatching {
                // A non-blank cached path short-circuits the network call.
                val pathFromCash = extraSourcePathCash.getPath(ConfigSourceTypes.GD).await()
                if (pathFromCash.isNullOrBlank().not()) {
                    pathFromCash.orEmpty()
                } else {
                    // execute() runs the request synchronously inside this suspend function.
                    val response = apiService.getDocumentContent(GD_PATH_FOR_PATH).execute()

                    if (response.isSuccessful) {
                        // Trimmed decoded content becomes the path; a blank result throws so it
                        // reaches the getOrElse fallback.
                        with(decoder.extractContent(response.body())?.trim()) {
                            if (this.isNullOrBlank()) {
                                throw Exception("Got null or empty result")
                            } else {
                                extraSourcePathCash.savePath(
                                    pathFromSource = this,
                                    type = ConfigSourceTypes.GD
                                )
                                this
                            }
                        }
                    } else {
                        // On an unsuccessful response, the error body text becomes the exception
                        // message that drives log deduplication.
                        throw Exception(response.errorBody()?.string())
                    }
                }
            }.getOrElse { exception ->
                val incomingErrorText = exception.message

                // Only a change in message triggers logging, so a steady outage logs once.
                if (hasErrorTextChanged(prevErrorText, incomingErrorText)) {
                    prevErrorText = incomingErrorText
                    logService.logError("$tag: getSourcePath", exception)
                }
                DEFAULT_GD_CONFIG_SOURCE_PATH
            }
        } else {
            pathFromFb.orEmpty()
        }
    }

    companion object {
        private const val PAGE_PATH_FB_KEY = "gd_source_path_v2"

        private const val GD_PATH_FOR_PATH =
            "document/d/12NvQIvs_4FvTf3SZKtmkKixN7_9v7A8OSCwTdSnqZtc/edit?tab=t.0"
        /**
         * Timeout passed to withTimeoutOrNull, which takes milliseconds.
         */
        private val FB_CONFIG_AWAIT_TIMEOUT = 3.secondsToMillis()

        private const val DEFAULT_GD_CONFIG_SOURCE_PATH =
            "document/d/1VIu-xJoXJ86mwtwA0-6qiCLgD40gRkkba4-4nn1dxDc/edit?tab=t.0"
    }
}
