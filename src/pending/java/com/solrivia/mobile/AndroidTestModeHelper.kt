/*
 * Reports test mode as true when com.solrivia.mobile.TestMode can be loaded, checked once lazily;
 * otherwise it returns the caller's fallback unchanged.
 */
package com.solrivia.mobile

internal class AndroidTestModeHelper : TestModeHelper {
    private val testModeClassPresent by lazy {
        try {
            Class.forName("com.solrivia.mobile.TestMode")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    override fun isTestMode(fallback: Boolean?): Boolean? {
        return if (testModeClassPresent) {
            true
        } else {
            fallback
        }
    }
}
