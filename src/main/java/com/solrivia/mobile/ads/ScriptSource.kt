/*
 * Loads bundled JavaScript assets as UTF-8 text; each public getter names one fixed asset file,
 * and getScript does the blocking read on the IO dispatcher so callers can suspend from any
 * thread.
 */
package com.solrivia.mobile.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScriptSource(private val context: Context) {
    private suspend fun getScript(name: String): String = withContext(Dispatchers.IO) {
        context.assets
            .open(name)
            .bufferedReader()
            .use { it.readText() }
    }

    suspend fun getSolriviaScript(): String = getScript("solrivia.js")
    suspend fun getMraidScript(): String = getScript("solrivia_mraid.js")
    suspend fun getOmsdkScript(): String = getScript("solrivia_omsdk_v1.js")
}
