package app.tunnel

/**
 * An alternative tunnel process (websocket or QUIC) run on its own thread: start launches it,
 * stopProcess ends it.
 */
interface TunnelLifecycle : Runnable {
    fun start()

    fun stopProcess()
}
