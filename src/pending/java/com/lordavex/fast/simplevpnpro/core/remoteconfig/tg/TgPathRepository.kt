/*
 * Finds the Telegraph page path that the TG config source should read, trying several places in
 * turn and never failing. A value from the first remote config emission wins if it arrives within
 * the timeout and is not blank. Otherwise a non-blank cached path is used. Failing that, a fixed
 * Telegraph page is fetched, its combined text is turned into a path, and a non-blank result is
 * cached for later calls. Any error or blank result falls back to a built-in default path.
 * Failures are logged only when their message differs from the last logged one.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.common.requestresult.asFailure
import com.lordavex.common.requestresult.asSuccess
import com.lordavex.common.requestresult.isSuccess
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.core.remoteconfig.ExtraSourcePathCash
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource
import com.lordavex.fast.simplevpnpro.core.remoteconfig.hasErrorTextChanged
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class TgPathRepository(
    private val apiService: TelegraphApiService,
    private val selfConfig: FirebaseSource,
    private val logService: LogService,
    private val extraSourcePathCash: ExtraSourcePathCash,
) {

    private val tag = getClassNameTag()
    /**
     * Holds the last error that was logged, so repeated failures with the same text are not logged
     * again.
     */
    private var prevError: Throwable? = null

    // Resolution order: remote config key, cached path, Telegraph page, then the built-in default.
    suspend fun getSourcePath(): String {
        // If the first config emission takes longer than the timeout, this gives null and the
        // lookup moves on to the cache.
        val pathFromFb = withTimeoutOrNull(FB_CONFIG_AWAIT_TIMEOUT) {
            val firstConfig = selfConfig.remoteConfigFlow.first()
            firstConfig.getString(PAGE_PATH_FB_KEY)
        }
        if (!pathFromFb.isNullOrBlank()) return pathFromFb

        return kotlin.runCatching {
            // A non-blank cached path returns straight from getSourcePath, so the page fetch and
            // error logging below are skipped.
            extraSourcePathCash.getPath(ConfigSourceTypes.TG).await()
                ?.takeUnless { it.isBlank() }
                ?.let { return it }

            val textDocResponse = apiService.getPage(TG_PATH_FOR_PATH)

            when {
                textDocResponse.isSuccess -> {
                    val textDocResponseData = textDocResponse.asSuccess().value
                    val allText = textDocResponseData.allTextsCombined
                    val pagePath = allText.toSourcePath()
                    // A blank path is not cached, so the next call fetches the page again.
                    if (pagePath.isBlank().not()) {
                        extraSourcePathCash.savePath(pagePath, ConfigSourceTypes.TG)
                    }
                    pagePath
                }

                else -> {
                    // A failure that carries an error is rethrown into runCatching; one with a
                    // null error gives null, which then raises the "null or empty" exception.
                    textDocResponse.asFailure().error?.let { throw it }
                    null
                }
            }.takeUnless { it.isNullOrBlank() } ?: throw Exception("got null or empty result")
        }.also {
            it.exceptionOrNull()?.let {
                // prevError changes only when something is logged, so each new error is always
                // compared with the last logged one.
                if (hasErrorTextChanged(prevError?.message, it.message)
                ) {
                    prevError = it
                    logService.logError(
                        formatLogMessage("getSourcePath", tag),
                        it
                    )
                }
            }
        }
            .getOrNull() ?: DEFAULT_TG_CONFIG_SOURCE_PATH
    }

    companion object {
        private const val DEFAULT_TG_CONFIG_SOURCE_PATH = "TestDocsInfo2Hard-11-06"
        private const val TG_PATH_FOR_PATH = "TestDocInfo3-11-06"
        /**
         * Converted to milliseconds for withTimeoutOrNull.
         */
        private val FB_CONFIG_AWAIT_TIMEOUT = 3.secondsToMillis()
        private const val PAGE_PATH_FB_KEY = "tg_source_path_v2"
    }
}
