/*
 * Accepts a URL, which may be null, and does nothing with it.
 */
package com.solrivia.mobile

internal class SilentURLProcessor {
    companion object {
        /**
         * No-op.
         */
        @Suppress("UNUSED_PARAMETER")
        fun process(url: String?) {
        }
    }
}
