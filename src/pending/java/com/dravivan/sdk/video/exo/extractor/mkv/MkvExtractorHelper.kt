/*
 * Forwards all five arguments unchanged and in order to n_2.v; @JvmStatic lets Java code call it
 * as a static method.
 */
package com.dravivan.sdk.video.exo.extractor.mkv

import java.util.HashMap

import kotlin.jvm.internal.n_2

object MkvExtractorHelper {
    @JvmStatic
    fun actuallyDelegatesCall(
        response: Int,
        then: HashMap<*, *>,
        unexpected: String,
        exceeded: Int,
        formatForForeignKeyError: String
    ) {
        n_2.v(response, then, unexpected, exceeded, formatForForeignKeyError)
    }
}
