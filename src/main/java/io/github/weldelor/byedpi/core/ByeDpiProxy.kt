/*
 * Wraps native byedpi proxy calls; the companion loads the library and holds the shared instance
 * used to call them.
 */
package io.github.weldelor.byedpi.core

class ByeDpiProxy {
    external fun jniStartProxy(args: Array<String>): Int
    external fun jniStopProxy(): Int
    external fun jniForceClose(): Int

    companion object {
        init {
            System.loadLibrary("byedpi")
        }
        @JvmField
        val instance: ByeDpiProxy = ByeDpiProxy()
    }
}
