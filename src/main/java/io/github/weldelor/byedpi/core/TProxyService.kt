/*
 * Exposes native hev-socks5-tunnel start, stop and statistics calls as static methods; first use
 * of the object loads the library.
 */
package io.github.weldelor.byedpi.core

object TProxyService {
    @JvmStatic
    external fun TProxyStartService(configPath: String, fd: Int)
    @JvmStatic
    external fun TProxyStopService()
    @JvmStatic
    external fun TProxyGetStats(): LongArray

    init {
        System.loadLibrary("hev-socks5-tunnel")
    }
}
